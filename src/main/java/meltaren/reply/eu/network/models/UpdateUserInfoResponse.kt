/*
 * Moshi response reading its Int status from the capitalised JSON key Status.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserInfoResponse(
    @Json(name = "Status") val status : Int,
)
