/*
 * Moshi body for an immediate command; type and desired temperature default to null.
 */
package meltaren.reply.eu.factory_engines.model.remset

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImmediateCommand (
    val type: String? = null,
    val action: Command,
    val desiredTemperatureC: Double? = null,
)
