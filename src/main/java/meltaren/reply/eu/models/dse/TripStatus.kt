/*
 * Reports whether a trip has started, has ended and is valid.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * valid becomes false when its key is absent, while started and ended are required.
 */
@JsonClass(generateAdapter = true)
data class TripStatus(
    @Json(name = "started")
    val isStarted: Boolean,
    @Json(name = "ended")
    val isEnded: Boolean,
    @Json(name = "valid")
    val isValid: Boolean = false,
)
