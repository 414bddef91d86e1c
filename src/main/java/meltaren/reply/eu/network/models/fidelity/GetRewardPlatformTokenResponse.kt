/*
 * Token response carrying the token and its expiration, both left as raw strings.
 */
package meltaren.reply.eu.network.models.fidelity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRewardPlatformTokenResponse(
    val token: String,
    val expiration: String
)
