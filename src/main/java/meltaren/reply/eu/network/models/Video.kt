/*
 * Moshi model for video data; Video1 must be present, while VideoEWA1 and VideoEDA1 may be null.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "Video1") val video1: String,
    @Json(name = "VideoEWA1") val videoEwa: String?,
    @Json(name = "VideoEDA1") val videoEda: String?,
)
