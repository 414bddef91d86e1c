/*
 * Moshi response holding nullable error code, description and trace strings.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRequestResponse(
    val errorCode: String?,
    val errorDescription: String?,
    val errorTrace: String?
)
