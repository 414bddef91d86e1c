/*
 * Lists the plug behaviors with matching wire names for both Moshi and Gson. fromValue maps only
 * the exact lowercase names back, so "Keep" or any unknown string falls back to Default.
 */
package meltaren.reply.eu.factory_engines.model.remset

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

enum class PlugBehavior {
    @Json(name = "default")
    @SerializedName("default")
    Default,

    @Json(name = "detach")
    @SerializedName("detach")
    Detach,

    @Json(name = "keep")
    @SerializedName("keep")
    Keep;

    companion object {
        fun fromValue(value: String): PlugBehavior = when (value) {
            Detach.name.lowercase() -> Detach
            Keep.name.lowercase() -> Keep
            else -> Default
        }
    }
}
