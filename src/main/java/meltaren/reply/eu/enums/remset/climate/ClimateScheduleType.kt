/*
 * Lists climate schedule types, which Gson and Moshi both serialize as lowercase "heater" or
 * "cooler".
 */
package meltaren.reply.eu.enums.remset.climate

import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

enum class ClimateScheduleType {
    @SerializedName("heater")
    @Json(name = "heater")
    Heater,
    @SerializedName("cooler")
    @Json(name = "cooler")
    Cooler;

    companion object {
        fun fromValue(value: String): ClimateScheduleType {
            // The match is case-sensitive and falls back to Heater, so "Cooler" or "fan" both give
            // Heater.
            return if (value == Heater.name.lowercase()) Heater
            else if (value == Cooler.name.lowercase()) Cooler
            else Heater
        }
    }
}
