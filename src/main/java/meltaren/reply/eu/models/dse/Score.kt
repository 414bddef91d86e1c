/*
 * Models one rated metric with its value, weight and trend, parsed from JSON by Moshi.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import meltaren.reply.eu.enums.dse.ScoreTrend

/**
 * The JSON keys active and benefit map to isActive and isBenefit, and every property is required.
 */
@JsonClass(generateAdapter = true)
data class Score(
    val value: Int,
    @Json(name = "active")
    val isActive: Boolean,
    @Json(name = "benefit")
    val isBenefit: Boolean,
    val weight: Float,
    val trend: ScoreTrend,
)
