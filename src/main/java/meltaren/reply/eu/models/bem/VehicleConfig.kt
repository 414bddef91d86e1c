/*
 * Holds vehicle equipment settings for Gson; the three flags read the JSON names given in
 * SerializedName, and the string types may be null.
 */
package meltaren.reply.eu.models.bem

import com.google.gson.annotations.SerializedName

data class VehicleConfig(
    val heaterType: String?,
    val climaType: String?,
    val cabinType: String?,
    @SerializedName("automaticRoof")
    val hasRoof: Boolean = false,
    @SerializedName("mediaAvailable")
    val hasMedia: Boolean = false,
    @SerializedName("ambientLight")
    val hasAmbience: Boolean = false
)
