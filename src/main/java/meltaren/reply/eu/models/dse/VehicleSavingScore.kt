/*
 * Pairs two required saving scores with a required total score.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleSavingScore(
    val auxiliaryBrake: Score,
    val tireProtection: Score,
    val total: Score
)
