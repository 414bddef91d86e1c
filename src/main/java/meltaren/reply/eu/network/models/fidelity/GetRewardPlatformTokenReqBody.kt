/*
 * Token request body carrying email, driver card and country, all as required non-null strings.
 */
package meltaren.reply.eu.network.models.fidelity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRewardPlatformTokenReqBody(
    val email: String,
    val driverCard: String,
    val country: String
)
