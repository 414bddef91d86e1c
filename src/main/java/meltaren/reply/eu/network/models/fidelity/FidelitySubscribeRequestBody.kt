/*
 * Subscription request body carrying a username, an optional driver card and a list of countries.
 */
package meltaren.reply.eu.network.models.fidelity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FidelitySubscribeRequestBody(
    val username: String,
    val driverCard: String?,
    val countries: List<String>
)
