/*
 * Gson model of a detection reply: its log_id and the list of detected results.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EasyDLDetectResponse(
    @SerializedName("log_id") val logId: Long?,
    @SerializedName("results") val results: List<EasyDLResult>?
): Serializable
