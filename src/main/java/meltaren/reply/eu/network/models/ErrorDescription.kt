/*
 * Moshi model of four status flags plus a defaultDescription text, all declared non-nullable.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDescription(
    val keyOn: Boolean,
    val engineOn: Boolean,
    val pairingStarted: Boolean,
    val defaultDescription: String,
    val validScan: Boolean
)
