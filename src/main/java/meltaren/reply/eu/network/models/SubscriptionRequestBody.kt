/*
 * Moshi subscription request body; its top-level fields accept null, but a present Keys object
 * needs both strings.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRequestBody(
    val endpoint: String?,
    val expirationTime: String?,
    val keys: Keys?,
) {
    @JsonClass(generateAdapter = true)
    data class Keys(
        val p256dh: String,
        val auth: String,
    )
}
