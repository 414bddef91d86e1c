/*
 * Moshi model that maps the JSON key microphoneVersion to fileName.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MicFwVersion(@Json(name = "microphoneVersion") val fileName: String)
