/*
 * Moshi-generated model that reads a JSON object's integer "Status" field into status.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordResponse(@Json(name = "Status") val status: Int)
