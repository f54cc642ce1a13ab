/*
 * Recognizes plants in images using a token endpoint and an image-classification endpoint under
 * ServerPost.BAIDU_HOST. One lazily created instance keeps the access token and its expiry in
 * fields that every request shares. Each recognition first calls getAccessTokenSync, which reuses
 * the cached token or fetches a new one. The synchronous methods block and throw on failure. The
 * async variants run the same steps on a new Thread and report through callbacks on that thread.
 */
package com.cyrelix.tcm.utils

import android.util.Base64
import com.cyrelix.tcm.net.ServerPost
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import java.io.File
import java.io.IOException

class BaiduPlantRecognizer private constructor(
    private val apiKey: String,
    private val secretKey: String
) {
    private val gson = Gson()
    /**
     * A null token and a zero expiry make the first call fetch a token.
     */
    private var accessToken: String? = null
    private var tokenExpireTime: Long = 0

    companion object {
        private const val API_KEY = "YOUR_API_KEY"
        private const val SECRET_KEY = "YOUR_SECRET_KEY"
        /**
         * Recomputed on each access, so both URLs follow ServerPost.BAIDU_HOST at call time.
         */
        private val TOKEN_URL get() = ServerPost.BAIDU_HOST + "/oauth/2.0/token"
        private val PLANT_RECOGNIZE_URL get() = ServerPost.BAIDU_HOST + "/rest/2.0/image-classify/v1/plant"

        val instance by lazy {
            BaiduPlantRecognizer(API_KEY, SECRET_KEY)
        }
    }


    @Throws(Exception::class)
    fun getAccessTokenSync(): String {
        val cachedToken = accessToken
        // The cached token is reused only while the current time is before tokenExpireTime.
        if (cachedToken != null && System.currentTimeMillis() < tokenExpireTime) {
            return cachedToken
        }

        val response = OkGo.post<String>(TOKEN_URL)
            .params("grant_type", "client_credentials")
            .params("client_id", apiKey)
            .params("client_secret", secretKey)
            .execute()

        if (!response.isSuccessful) {
            response.close()
            // A non-success status becomes an exception that carries the HTTP code.
            throw Exception("Token 请求失败：${response.code()}")
        }

        val body = response.body()
        val tokenResponse = gson.fromJson(body?.string(), TokenResponse::class.java)
        // A body without access_token raises an exception that carries the server's error field.
        val token = tokenResponse.accessToken ?: throw Exception("获取 Token 失败：${tokenResponse.error}")
        // For example, expiresIn 3600 sets the expiry 3300000 ms after now.
        accessToken = token
        // Refresh the token 300 seconds before it actually expires
        tokenExpireTime = System.currentTimeMillis() + (tokenResponse.expiresIn - 300) * 1000L
        return token
    }


    @Throws(Exception::class)
    fun recognizeImageSync(imageFile: File): PlantRecognitionResponse {
        // A missing file fails before any token or network request.
        if (!imageFile.exists()) throw Exception("图片不存在")

        val accessToken = getAccessTokenSync()
        // NO_WRAP keeps the Base64 text on one line for the form parameter.
        val base64Image = FileUtils.fileToBase64(imageFile)

        val response = OkGo.post<String>(PLANT_RECOGNIZE_URL)
            .params("access_token", accessToken)
            .params("image", base64Image)
            .execute()

        val body = response.body()
        return gson.fromJson(body?.string(), PlantRecognitionResponse::class.java)
    }

    fun recognizeImageAsync(
        imageFile: File,
        onSuccess: (PlantRecognitionResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // Both callbacks run on this background thread, so the caller must move any UI work to the
        // main thread.
        Thread {
            try {
                val result = recognizeImageSync(imageFile)
                onSuccess(result)
            } catch (e: Exception) {
                // An exception without a message falls back to a generic text.
                onError(e.message ?: "未知错误")
            }
        }.start()
    }

    /**
     * Accepts image data already Base64-encoded, so it skips the file check and encoding step.
     */
    fun recognizeImageAsync(
        base64: String,
        onSuccess: (PlantRecognitionResponse) -> Unit,
        onError: (String) -> Unit
    ) {

        Thread {
            try {
                // 获取 Token
                val accessToken = getAccessTokenSync()

                // OkGo 同步请求
                val response = OkGo.post<String>(PLANT_RECOGNIZE_URL)
                    .params("access_token", accessToken)
                    .params("image", base64)
                    .execute()

                val body = response.body()
                // A null body is routed to onError through the catch below.
                if (body == null) {
                    throw Exception("响应为空")
                }

                // 解析结果
                val result = gson.fromJson(body.string(), PlantRecognitionResponse::class.java)
                // If Gson returns null, for example for an empty body, the !! throws and the catch
                // reports it.
                onSuccess(result!!)
            } catch (e: Exception) {
                onError(e.message ?: "未知错误")
            }
        }.start()
    }

    object FileUtils {
        @Throws(IOException::class)
        fun fileToBase64(file: File): String {
            // The whole file is read into memory before encoding.
            val bytes = file.readBytes()
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    }
}
