/*
 * Gson mapping of a recognition reply: a result list, or an error code and message, all null by
 * default.
 */
package com.cyrelix.tcm.utils

import com.google.gson.annotations.SerializedName

data class PlantRecognitionResponse(
    @SerializedName("result") val result: List<PlantResult>? = null,
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("error_msg") val errorMsg: String? = null
)
