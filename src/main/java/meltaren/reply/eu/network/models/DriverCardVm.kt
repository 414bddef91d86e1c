/*
 * Moshi model holding one driverCard string read from JSON.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverCardVm(val driverCard: String)
