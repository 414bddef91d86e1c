/*
 * Moshi model of an error's code, description and trace, each kept as plain text.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorManagementDriverCardVm(
    val errorCode: String,
    val errorDescription: String,
    val errorTrace: String
)
