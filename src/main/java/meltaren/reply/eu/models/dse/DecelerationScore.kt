/*
 * Moshi-parsed deceleration scores with inertia, stop-approach and total parts.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DecelerationScore(
    val inertia: Score,
    val stopApproach: Score,
    val total: Score
)
