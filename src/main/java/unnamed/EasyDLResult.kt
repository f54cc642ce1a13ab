/*
 * Gson model of one detected object: its label name, its confidence score and its box location.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EasyDLResult(
    @SerializedName("name") val name: String?,
    @SerializedName("score") val score: Double?,
    @SerializedName("location") val location: EasyDLLocation?
): Serializable
