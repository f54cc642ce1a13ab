/*
 * Gson model of the token reply. getAccessTokenSync treats a null accessToken as failure and
 * reports error.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("error") val error: String?
)
