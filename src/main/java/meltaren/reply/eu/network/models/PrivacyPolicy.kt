/*
 * Moshi model that reads one URL string from the capitalized "Url" JSON key.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyPolicy(
    @Json(name = "Url") val url: String
)
