/*
 * Sends images to a remote object-detection endpoint on ServerPost.BAIDU_HOST. It first gets an
 * OAuth access token with client credentials and caches it in memory until five minutes before it
 * expires. It then posts the image as Base64 JSON, with the token in the query string, and parses
 * the reply with Gson. The synchronous methods block on network I/O. The async variants run them
 * on a new thread and invoke the callbacks on that thread. One shared instance is created lazily.
 */
package unnamed

import android.util.Base64

import com.cyrelix.tcm.net.ServerPost
import com.google.gson.Gson
import com.lzy.okgo.OkGo

import java.io.File

class BaiduEasyDLDetector private constructor(
    private val apiKey: String,
    private val secretKey: String
) {
    companion object {
        /**
         * Custom getters rebuild both URLs on each access from the current BAIDU_HOST value.
         */
        private val TOKEN_URL get() = ServerPost.BAIDU_HOST + "/oauth/2.0/token"
        private val EASYDL_DETECT_URL get() = ServerPost.BAIDU_HOST + "/rpc/2.0/ai_custom/v1/detection/sculpture_detect"

        // 单例实例
        val instance: BaiduEasyDLDetector by lazy {
            BaiduEasyDLDetector(
                API_KEY,
                SECRET_KEY
            )
        }

        // 替换为你自己的密钥
        private const val API_KEY = "YOUR_API_KEY"
        private const val SECRET_KEY = "YOUR_SECRET_KEY"
    }

    private var accessToken: String? = null
    /**
     * Expiry is stored in epoch milliseconds; the initial 0 makes the first call fetch a token.
     */
    private var tokenExpireTime: Long = 0
    private val gson = Gson()

    /**
     * Returns the cached token while it is still valid. Otherwise it posts the client credentials
     * as form parameters and throws on a non-success status or a reply without access_token.
     */
    fun getAccessTokenSync(): String {
        // 检查缓存
        if (accessToken != null && System.currentTimeMillis() < tokenExpireTime) {
            return accessToken!!
        }

        val response = OkGo.post<String>(TOKEN_URL)
            .params("grant_type", "client_credentials")
            .params("client_id", apiKey)
            .params("client_secret", secretKey)
            .execute()

        if (!response.isSuccessful) {
            response.close()
            throw Exception("Token 请求失败：${response.code()}")
        }

        val json = response.body()?.string()
        val result = gson.fromJson(json, TokenResponse::class.java)

        if (result.accessToken == null) {
            throw Exception("获取 Token 失败：${result.error}")
        }

        accessToken = result.accessToken
        // For example, expires_in 3600 gives (3600 - 300) * 1000 = 3,300,000 ms, so the token is
        // refreshed after 55 minutes. A value of 300 or less makes it count as expired on the next
        // call.
        tokenExpireTime = System.currentTimeMillis() + (result.expiresIn - 300) * 1000L
        return accessToken!!
    }

    /**
     * 同步识别图片（阻塞调用，可在线程中使用）
     */
    fun detectImageSync(imageFile: File): EasyDLDetectResponse {
        // Checked before the token request, so a missing file fails without any network call.
        if (!imageFile.exists()) {
            throw Exception("图片不存在")
        }

        val token = getAccessTokenSync()
        val base64 = FileUtils.fileToBase64(imageFile)
        return detectBase64Internal(base64, token)
    }

    /**
     * 异步回调方式（你自己处理线程和 UI 更新）
     */
    fun detectImageAsync(
        imageFile: File,
        onSuccess: (EasyDLDetectResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // Callbacks run on this background thread, so UI work must be switched to the main thread.
        // Any exception, including a token failure, goes to onError.
        Thread {
            try {
                val result = detectImageSync(imageFile)
                onSuccess(result)
            } catch (e: Exception) {
                onError(e.message ?: "未知错误")
            }
        }.start()
    }

    /**
     * 直接传入 Base64 的异步方法（可选）
     */
    fun detectImageAsync(
        base64: String,
        onSuccess: (EasyDLDetectResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // Same flow as the file variant, but the caller supplies the Base64 string and no file is
        // read.
        Thread {
            try {
                val token = getAccessTokenSync()
                val result = detectBase64Internal(base64, token)
                onSuccess(result)
            } catch (e: Exception) {
                onError(e.message ?: "未知错误")
            }
        }.start()
    }

    private fun detectBase64Internal(base64: String, accessToken: String): EasyDLDetectResponse {
        val url = "$EASYDL_DETECT_URL?access_token=$accessToken"

        // Standard Base64 produced with NO_WRAP has no quotes, backslashes or line breaks, so it
        // can sit inside the JSON string without escaping.
        val json = """{"image": "$base64"}""".trimIndent()

        val response = OkGo.post<String>(url)
            .headers("Content-Type", "application/json")
            .headers("Accept", "application/json")
            .upJson(json)  // 直接发送 JSON 字符串
            .execute()

        // The HTTP status is not checked here. Whatever body returns is parsed, and fields missing
        // from it stay null.
        return gson.fromJson(response.body()?.string(), EasyDLDetectResponse::class.java)
    }

    object FileUtils {
        fun fileToBase64(file: File): String {
            // Reads the whole file into memory before encoding.
            val bytes = file.readBytes()
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    }
}
