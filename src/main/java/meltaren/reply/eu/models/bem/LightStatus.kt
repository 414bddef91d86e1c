/*
 * Holds nullable main and ambience lights plus engine and battery flags, which Gson maps from the
 * JSON names engineON and batteryOK.
 */
package meltaren.reply.eu.models.bem

import com.google.gson.annotations.SerializedName

data class LightStatus(
        val main: Light?,
        val ambience: Light?,
        @SerializedName("engineON")
        override val isEngineON: Boolean = false,
        @SerializedName("batteryOK")
        override val isBatteryOK: Boolean = false
) : BaseStatus
