/*
 * One recognition candidate with name and score, Serializable so it can travel in a Bundle.
 */
package com.cyrelix.tcm.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlantResult(
    @SerializedName("name") val name: String,
    @SerializedName("score") val score: Double,
    @SerializedName("baike_info") val baikeInfo: BaikeInfo? = null
) : Serializable
