/*
 * Moshi model mapping operationId to the JSON key cupOperationId, with stopDescription defaulting
 * to null.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopPairingProcess (
    @Json(name = "cupOperationId")
    val operationId: String,
    val stopDescription: String? = null,
)
