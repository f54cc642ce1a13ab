/*
 * Gson mapping of a token reply: the access token, its expiry, or an error string.
 */
package com.cyrelix.tcm.utils

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("error") val error: String?
)
