/*
 * Gson model of one detection's bounding box. Width is parsed as Double and the other fields as
 * Int; all of them are nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EasyDLLocation(
    @SerializedName("left") val left: Int?,
    @SerializedName("top") val top: Int?,
    @SerializedName("width") val width: Double?,
    @SerializedName("height") val height: Int?
): Serializable
