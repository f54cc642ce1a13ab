// Stand-in for OkGo 3.x requests (GetRequest/PostRequest): builds an okhttp3.Request from the
// params, headers, JSON body or files given, and runs it with OkGo's OkHttpClient.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Request<T> {
    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final okhttp3.Headers.Builder headers = new okhttp3.Headers.Builder();
    private String json;
    private Object tag;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Sends the request as multipart/form-data with this file under the field key. */
    public Request<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public Request<T> headers(String key, String value) {
        headers.set(key, value);
        return this;
    }

    /** The body becomes this JSON text (params are then not sent). */
    public Request<T> upJson(String json) {
        this.json = json;
        return this;
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(headers.build()).tag(tag);
        if ("GET".equals(method)) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
            return builder.url(u.build()).get().build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : files.entrySet()) {
                File f = e.getValue();
                String type = URLConnection.guessContentTypeFromName(f.getName());
                MediaType mediaType = MediaType.get(type != null ? type : "application/octet-stream");
                multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
            }
            body = multi.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        }
        return builder.url(url).method(method, body).build();
    }

    /** Runs the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(build()).execute();
    }

    /**
     * Runs the request in the background; the callback's methods are called on the main looper.
     * A non-2xx answer or an IO failure goes to onError.
     */
    public void execute(final AbsCallback<T> callback) {
        // OkGo also calls onStart before and onFinish after the request; this stub calls neither.
        final Handler main = OkGo.getInstance().getDelivery();
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliverError(main, callback, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(main, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // OkGo treats only 404 and 5xx answers as errors and converts the rest; here
                    // every non-2xx answer goes to onError.
                    if (!raw.isSuccessful()) {
                        String text = raw.body() != null ? raw.body().string() : "";
                        throw new IOException("HTTP " + raw.code() + (text.isEmpty() ? "" : " " + text));
                    }
                    final Response<T> response = new Response<>(callback.convertResponse(raw), null);
                    main.post(() -> callback.onSuccess(response));
                } catch (Throwable e) {
                    deliverError(main, callback, e);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliverError(Handler main, final AbsCallback<T> callback, Throwable e) {
        String text = e.getMessage() != null ? e.getMessage() : e.toString();
        final Response<T> response = new Response<>(callback.errorBody(text), e);
        main.post(() -> callback.onError(response));
    }
}
