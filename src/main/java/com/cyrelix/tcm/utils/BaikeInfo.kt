/*
 * Serializable Gson model holding a nullable description and image URL.
 */
package com.cyrelix.tcm.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaikeInfo(
    @SerializedName("description")
    val description: String?,
    @SerializedName("image_url")
    val imageUrl: String?
) : Serializable
