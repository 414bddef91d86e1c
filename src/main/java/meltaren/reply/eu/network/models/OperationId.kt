/*
 * Moshi model that reads an operation identifier from the JSON key CUPOperationId.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperationId(@Json(name = "CUPOperationId") val operationId: String)
