/*
 * Moshi response holding only nullable error code, description and trace strings.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNotificationStatusResponse(
    val errorCode: String?,
    val errorDescription: String?,
    val errorTrace: String?
)
