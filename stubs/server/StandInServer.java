/*
 * Stand-in for the app's backend and for Baidu's image APIs, for runs and tests (JDK only, com.sun.net.httpserver).
 *
 *   java stubs/server/StandInServer.java [port]      serves on 127.0.0.1:<port> (default 8080) until killed
 *   StandInServer.start(0) / port() / stop()         the same in-process, on a free port
 *
 * Backend: POST /api/<ServerPost constant name>, form params + user_id, answered in the {status, errorMsg, data}
 * envelope that net/okgo/CallBack.java parses (status 0 = success, 1 = error with errorMsg). Content (floors' points,
 * exhibits, timeline, medicine list, the three games) comes from data.json; media from files/ beside it, served under
 * GET /files/<name>, with absolute URLs built from the request's Host header. Users (one per WeChat login code),
 * points, uploads and feedback are kept in memory. GET /agreement/UserAgreement(1).html and /share/detail serve HTML.
 *
 * Baidu (under /baidu): OAuth token, plant classification and EasyDL sculpture detection. There is NO real
 * recognition: the answer is picked from data.json's lists by a hash of the decoded image bytes, so the same image
 * always gets the same answer and different images get different ones; a grey picture shows no sculpture.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class StandInServer {
    /** detail_floor / GETFLOORDETAILLIST codes "1".."5" for 1F, -1F, 4F, 3F, 2F (SimpleKt.kt, PartDetailKt.kt). */
    private static final int[] CODE_FLOOR = {0, 1, -1, 4, 3, 2};
    private static final Pattern MEDIA = Pattern.compile("[\\w-]+\\.(png|jpg|ogg)(,[\\w-]+\\.(png|jpg|ogg))*");
    private static final long TOKEN_SECONDS = 2592000;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Object> data;
    private final Path filesDir;

    // In-memory state, guarded by this.
    private final Map<String, Integer> users = new HashMap<>();        // user_id -> points
    private final Map<String, String> userByCode = new HashMap<>();    // WeChat login code -> user_id
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();     // file name -> bytes
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();          // Baidu access_token -> expiry (ms)
    private int nextUser = 10001;
    private int nextUpload = 1;

    private StandInServer(int port) throws IOException {
        Path dataFile = dataFile();
        data = map(Json.parse(Files.readString(dataFile, StandardCharsets.UTF_8)));
        filesDir = dataFile.toAbsolutePath().getParent().resolve("files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The feedback received so far (user_id, content, mobile, url), for tests. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server: http://127.0.0.1:" + s.port() + "/");
    }

    /** System property standin.data, else stubs/server/data.json from the working directory, else beside the class. */
    private static Path dataFile() throws IOException {
        List<Path> tries = new ArrayList<>();
        String prop = System.getProperty("standin.data");
        if (prop != null) tries.add(Paths.get(prop));
        tries.add(Paths.get("stubs", "server", "data.json"));
        tries.add(Paths.get("data.json"));
        try {
            Path loc = Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            tries.add(loc.resolve("standin").resolve("data.json"));
        } catch (Exception ignored) {
            // run from source: no class location
        }
        for (Path p : tries) if (Files.isRegularFile(p)) return p;
        throw new IOException("data.json not found, tried " + tries);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new HashMap<>();
            if (type.startsWith("multipart/form-data")) multipart(body, type, p, files);
            else if (!type.startsWith("application/json")) p.putAll(form(new String(body, StandardCharsets.UTF_8)));

            if (path.startsWith("/api/")) {
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("status", 0);
                env.put("errorMsg", "");
                env.put("data", null);
                try {
                    if (!"POST".equals(ex.getRequestMethod())) throw new Fail("请使用 POST 请求");
                    env.put("data", api(path.substring(5), p, files, base));
                } catch (Fail f) {
                    env.put("status", 1);
                    env.put("errorMsg", f.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", Json.write(env, base));
            } else if (path.startsWith("/baidu/")) {
                Map<String, Object> answer = baidu(path.substring(6), p, body, type);
                int code = !answer.containsKey("error") ? 200 : "invalid_client".equals(answer.get("error")) ? 401 : 400;
                send(ex, code, "application/json; charset=utf-8", Json.write(answer, null));
            } else if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] bytes = uploads.get(name);
                Path f = filesDir.resolve(name);
                if (bytes == null && name.matches("[\\w-]+\\.\\w+") && Files.isRegularFile(f)) bytes = Files.readAllBytes(f);
                if (bytes == null) send(ex, 404, "text/plain; charset=utf-8", "文件不存在");
                else send(ex, 200, mime(name), bytes);
            } else if (path.startsWith("/agreement/") && page(path.substring(11)) != null) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring(11)));
            } else if (path.equals("/share/detail")) {
                String html = share(p.get("detail_id"), base);
                send(ex, html != null ? 200 : 404, "text/html; charset=utf-8",
                        html != null ? html : html("展品不存在", "<p>未找到该展品。</p>"));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "服务器错误：" + e);
        } finally {
            ex.close();
        }
    }

    private synchronized Object api(String name, Map<String, String> p, Map<String, byte[]> files, String base) {
        switch (name) {
            case "GETDETAIL": {
                Map<String, Object> e = new LinkedHashMap<>(exhibit(need(p, "detail_id")));
                e.put("detail_floor", code(num(e.remove("floor"))));
                return List.of(e);
            }
            case "GetTimelineList":
                return data.get("timeline");
            case "GETFLOORDETAILLIST": {
                String c = p.get("floor");
                if (c == null) throw new Fail("缺少参数 floor");
                if (!c.isEmpty() && !c.matches("[1-5]")) throw new Fail("楼层不存在：" + c);
                List<Object> out = new ArrayList<>();
                for (Object o : list(data.get("exhibits"))) {
                    Map<String, Object> e = map(o);
                    if (c.isEmpty() || CODE_FLOOR[Integer.parseInt(c)] == num(e.get("floor")))
                        out.add(pick(e, "detail_id", "detail_name", "detail_intro", "detail_thumb"));
                }
                return out;
            }
            case "getPoiList": {
                String f = need(p, "floor");
                List<Object> out = new ArrayList<>();
                for (Object o : list(data.get("points"))) {
                    Map<String, Object> poi = new LinkedHashMap<>(map(o));
                    if (String.valueOf(num(poi.remove("floor"))).equals(f)) out.add(poi);
                }
                if (out.isEmpty()) throw new Fail("楼层不存在：" + f);
                return out;
            }
            case "postDeviceScan": {
                String id = need(p, "poi_id");
                Map<String, Object> poi = find("points", "poi_id", id);
                if (poi == null) throw new Fail("点位不存在：" + id);
                if (num(poi.get("poi_type")) != 2) throw new Fail("该点位不是互动装置");
                String user = user(p, false);
                if (user != null) users.merge(user, (int) num(poi.get("integral")), Integer::sum);
                return pick(poi, "poi_id", "poi_type", "poi_name", "poi_desc", "poi_icon", "integral");
            }
            case "GETLONGHISTORYCHILD":
                return data.get("history");
            case "getMedicineList":
                return data.get("medicine");
            case "GETSECONDPROBLEMS_V2":
                return data.get("game2");
            case "GETTHIRDPROBLEMS":
                return data.get("game3");
            case "SUBMITANSWER3": {
                String user = user(p, true);
                String v = need(p, "tf_integral");
                if (!v.matches("\\d{1,6}")) throw new Fail("参数 tf_integral 不正确：" + v);
                users.merge(user, Integer.parseInt(v), Integer::sum);
                return List.of();
            }
            case "GETFOURTHPROBLEMS": {
                String d = need(p, "problems_direction");
                Map<String, Object> q = find("game4", "problems_direction", d);
                if (q == null) throw new Fail("方向不存在：" + d);
                return List.of(q);
            }
            case "SUBMIT4FANSWER":
                return submit4(user(p, true), need(p, "answer"));
            case "postWxLogin": {
                String code = need(p, "code");
                if (!"1".equals(p.getOrDefault("login_type", "1"))) throw new Fail("不支持的登录方式");
                String user = userByCode.computeIfAbsent(code, c -> String.valueOf(nextUser++));
                users.putIfAbsent(user, 0);
                return List.of(userBean(user));
            }
            case "postGetUsrInfo":
                return List.of(userBean(user(p, true)));
            case "postAccountDestroy": {
                String user = user(p, true);
                users.remove(user);
                userByCode.values().removeIf(user::equals);
                return List.of();
            }
            case "uploadImage": {
                byte[] bytes = files.get("file");
                if (bytes == null || bytes.length == 0) throw new Fail("请选择要上传的图片");
                String ext = p.getOrDefault("file.filename", "").replaceAll("^.*\\.", "").toLowerCase();
                String file = "upload" + nextUpload++ + "." + (ext.matches("png|jpg|jpeg|gif|webp|bmp") ? ext : "jpg");
                uploads.put(file, bytes);
                return List.of(Map.of("url", base + "/files/" + file));
            }
            case "postFeedback": {
                String content = need(p, "content").trim();
                if (content.isEmpty()) throw new Fail("请输入反馈内容");
                String user = user(p, false);
                feedback.add(Map.of("user_id", user != null ? user : "", "content", content,
                        "mobile", p.getOrDefault("mobile", ""), "url", p.getOrDefault("url", "")));
                return List.of();
            }
            default:
                throw new Fail("接口不存在：" + name);
        }
    }

    /** answer = JSON [{"problems_id": "1", "problems_answer_id": "11"}, ...]; adds the points of the right ones. */
    private Object submit4(String user, String answer) {
        Object parsed;
        try {
            parsed = Json.parse(answer);
        } catch (RuntimeException e) {
            throw new Fail("参数 answer 不是合法的 JSON");
        }
        if (!(parsed instanceof List)) throw new Fail("参数 answer 应为答案列表");
        int gained = 0;
        Set<String> seen = new HashSet<>();
        for (Object o : list(parsed)) {
            if (!(o instanceof Map)) throw new Fail("参数 answer 应为答案列表");
            String id = str(map(o).get("problems_id"));
            Map<String, Object> q = find("game4", "problems_id", id);
            if (q == null) throw new Fail("题目不存在：" + id);
            if (seen.add(id) && str(q.get("problems_answer")).equals(str(map(o).get("problems_answer_id"))))
                gained += (int) num(q.get("problems_integral"));
        }
        users.merge(user, gained, Integer::sum);
        return Map.of("problems_integral", gained);
    }

    /** The user named by user_id; with none (or an unknown one): an error if required, else null. */
    private String user(Map<String, String> p, boolean required) {
        String id = p.getOrDefault("user_id", "");
        if (users.containsKey(id)) return id;
        if (required) throw new Fail(id.isEmpty() ? "请先登录" : "用户不存在，请重新登录");
        return null;
    }

    private Map<String, Object> userBean(String user) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", user);
        u.put("user_integral", users.get(user));
        return u;
    }

    private Map<String, Object> exhibit(String id) {
        Map<String, Object> e = find("exhibits", "detail_id", id);
        if (e == null) throw new Fail("展品不存在：" + id);
        return e;
    }

    private Map<String, Object> find(String listName, String key, String value) {
        for (Object o : list(data.get(listName))) if (str(map(o).get(key)).equals(value)) return map(o);
        return null;
    }

    private static int code(long floor) {
        for (int c = 1; c < CODE_FLOOR.length; c++) if (CODE_FLOOR[c] == floor) return c;
        return 0;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + key);
        return v;
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) if (m.containsKey(k)) out.put(k, m.get(k));
        return out;
    }

    // ------------------------------------------------------------------ Baidu

    private synchronized Map<String, Object> baidu(String path, Map<String, String> p, byte[] body, String type) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (path.equals("/oauth/2.0/token")) {
            if (!"client_credentials".equals(p.get("grant_type")))
                return Map.of("error", "unsupported_grant_type", "error_description", "The authorization grant type is not supported");
            // Accepts any non-empty client_id and client_secret, where Baidu checks them against a
            // registered application.
            if (p.getOrDefault("client_id", "").isEmpty() || p.getOrDefault("client_secret", "").isEmpty())
                return Map.of("error", "invalid_client", "error_description", "unknown client id");
            String token = "24." + UUID.randomUUID().toString().replace("-", "") + "." + TOKEN_SECONDS + "."
                    + System.currentTimeMillis() / 1000 + ".282335-" + Math.abs(p.get("client_id").hashCode());
            tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
            out.put("refresh_token", "25." + token.substring(3));
            out.put("expires_in", TOKEN_SECONDS);
            out.put("scope", "public brain_all_scope");
            out.put("access_token", token);
            return out;
        }
        boolean plant = path.equals("/rest/2.0/image-classify/v1/plant");
        if (!plant && !path.equals("/rpc/2.0/ai_custom/v1/detection/sculpture_detect")) return error(out, 3, "Unsupported openapi method");
        out.put("log_id", System.nanoTime() & 0xffffffffffL);
        Long expiry = tokens.get(p.getOrDefault("access_token", ""));
        if (expiry == null || expiry < System.currentTimeMillis()) return error(out, 110, "Access token invalid or no longer valid");
        String image = p.get("image");
        // Takes a JSON or form body on both paths, where Baidu's plant API expects a form and
        // EasyDL expects JSON.
        if (type.startsWith("application/json")) {
            try {
                image = str(map(Json.parse(new String(body, StandardCharsets.UTF_8))).get("image"));
            } catch (RuntimeException e) {
                return error(out, 216100, "invalid param");
            }
        }
        if (image == null || image.isEmpty() || image.equals("null")) return error(out, 216101, "not enough param");
        byte[] bytes = null;
        BufferedImage img = null;
        try {
            bytes = Base64.getMimeDecoder().decode(image.replace(' ', '+'));
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | IOException ignored) {
            // not Base64, or not an image: img stays null
        }
        // Checks only that the bytes decode to an image; Baidu also rejects images outside its
        // size limits with error 216202.
        if (img == null) return error(out, 216201, "image format error");
        int[] h = hash(bytes);
        List<Object> results = new ArrayList<>();
        if (plant) {
            List<Object> names = list(data.get("plants"));
            double left = 1;
            for (int i = 0; i < 3; i++) {
                double score = Math.round((i == 0 ? 0.5 + h[1] / 520.0 : left * (0.3 + h[i + 1] / 600.0)) * 10000) / 10000.0;
                left -= score;
                results.add(Map.of("name", names.get((h[0] + i) % names.size()), "score", score));
            }
            out.put("result", results);
        } else {
            List<Object> ids = list(data.get("sculptures"));
            if (colourful(img)) { // a grey picture shows no known sculpture
                Map<String, Object> e = exhibit(str(ids.get(h[1] % ids.size())));
                Map<String, Object> loc = new LinkedHashMap<>();
                loc.put("left", img.getWidth() * (h[2] % 25) / 100);
                loc.put("top", img.getHeight() * (h[3] % 25) / 100);
                loc.put("width", img.getWidth() / 2);
                loc.put("height", img.getHeight() / 2);
                results.add(Map.of("name", str(e.get("detail_id")) + "_" + e.get("detail_name"),
                        "score", Math.round((0.6 + h[4] / 650.0) * 10000) / 10000.0, "location", loc));
            }
            out.put("results", results);
        }
        return out;
    }

    private static Map<String, Object> error(Map<String, Object> out, int code, String msg) {
        out.put("error_code", code);
        out.put("error_msg", msg);
        return out;
    }

    /** Mean colour over a grid of samples, then its spread between channels: a robust colour/grey test. */
    private static boolean colourful(BufferedImage img) {
        long[] sum = new long[3];
        int n = 0;
        for (int y = 0; y < img.getHeight(); y += Math.max(1, img.getHeight() / 16))
            for (int x = 0; x < img.getWidth(); x += Math.max(1, img.getWidth() / 16), n++)
                for (int c = 0; c < 3; c++) sum[c] += img.getRGB(x, y) >> (16 - 8 * c) & 255;
        long max = Math.max(sum[0], Math.max(sum[1], sum[2])), min = Math.min(sum[0], Math.min(sum[1], sum[2]));
        return (max - min) / n >= 16;
    }

    private static int[] hash(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(bytes);
            int[] h = new int[d.length];
            for (int i = 0; i < d.length; i++) h[i] = d[i] & 0xff;
            return h;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ HTML pages

    private String page(String name) {
        Object o = map(data.get("pages")).get(name);
        if (o == null) return null;
        StringBuilder b = new StringBuilder();
        for (Object para : list(map(o).get("paragraphs"))) b.append("<p>").append(esc(str(para))).append("</p>\n");
        return html(str(map(o).get("title")), b.toString());
    }

    private String share(String id, String base) {
        Map<String, Object> e = id == null ? null : find("exhibits", "detail_id", id);
        if (e == null) return null;
        return html(str(e.get("detail_name")),
                "<img src=\"" + base + "/files/" + esc(str(e.get("detail_thumb"))) + "\" style=\"width:100%\">\n"
                        + "<p>" + num(e.get("floor")) + "F · " + esc(str(e.get("detail_intro"))) + "</p>\n"
                        + "<audio controls src=\"" + base + "/files/" + esc(str(e.get("detail_audio"))) + "\"></audio>\n"
                        + "<p>" + esc(str(e.get("detail_content"))) + "</p>\n");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                + "</title></head>\n<body style=\"padding:16px;line-height:1.6\">\n<h2>" + esc(title) + "</h2>\n"
                + body + "</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ HTTP helpers

    private static Map<String, String> form(String s) {
        Map<String, String> p = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** Text parts go to params; file parts to files (their file name to params as "<field>.filename"). */
    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = {13, 10, 13, 10};
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // skip CRLF (or "--" at the end)
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    if (file.find()) {
                        files.put(name.group(1), content);
                        params.put(name.group(1) + ".filename", file.group(1));
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return Map.of("png", "image/png", "ogg", "audio/ogg", "gif", "image/gif", "webp", "image/webp", "bmp", "image/bmp")
                .getOrDefault(ext, "image/jpeg");
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ------------------------------------------------------------------ JSON values

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    /** Numbers without a fraction print as integers, so 1 (from data.json) equals "1" (from a form). */
    private static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    /** A small JSON reader (objects, arrays, strings, numbers as Long/Double, booleans, null) and writer. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            if (j.ws() != s.length()) throw j.err();
            return v;
        }

        private Object value() {
            if (ws() >= s.length()) throw err();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                char end = c == '{' ? '}' : ']';
                ws();
                if (eat(end)) return c == '{' ? m : l;
                do {
                    if (c == '[') l.add(value());
                    else {
                        ws();
                        String k = string();
                        ws();
                        if (!eat(':')) throw err();
                        m.put(k, value());
                    }
                    ws();
                } while (eat(','));
                if (!eat(end)) throw err();
                return c == '{' ? m : l;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"}) {
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            try {
                String n = s.substring(st, i);
                return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
            } catch (NumberFormatException e) {
                throw err();
            }
        }

        private String string() {
            if (!eat('"')) throw err();
            StringBuilder b = new StringBuilder();
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') b.append(c);
                else if (i < s.length() && s.charAt(i) == 'u' && i + 5 <= s.length()) {
                    b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 5;
                } else if (i < s.length()) {
                    int k = "nrtbf".indexOf(s.charAt(i));
                    b.append(k >= 0 ? "\n\r\t\b\f".charAt(k) : s.charAt(i));
                    i++;
                }
            }
            throw err();
        }

        private int ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i;
        }

        private boolean eat(char c) {
            if (i >= s.length() || s.charAt(i) != c) return false;
            i++;
            return true;
        }

        private IllegalArgumentException err() {
            return new IllegalArgumentException("bad JSON at " + i);
        }

        /** Writes v; with a base URL, bare media names from data.json ("a.png,b.png") become base/files/<name>. */
        static String write(Object v, String base) {
            StringBuilder b = new StringBuilder();
            write(b, v, base);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v, String base) {
            if (v instanceof Map || v instanceof List) {
                boolean isMap = v instanceof Map;
                b.append(isMap ? '{' : '[');
                int n = 0;
                for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                    if (n++ > 0) b.append(',');
                    if (isMap) {
                        quote(b, String.valueOf(((Map.Entry<?, ?>) o).getKey()));
                        b.append(':');
                        o = ((Map.Entry<?, ?>) o).getValue();
                    }
                    write(b, o, base);
                }
                b.append(isMap ? '}' : ']');
            } else if (v instanceof String) {
                String t = (String) v;
                if (base != null && MEDIA.matcher(t).matches()) t = base + "/files/" + t.replace(",", "," + base + "/files/");
                quote(b, t);
            } else {
                b.append(v); // null, Boolean, Number
            }
        }

        private static void quote(StringBuilder b, String t) {
            b.append('"');
            for (char c : t.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
