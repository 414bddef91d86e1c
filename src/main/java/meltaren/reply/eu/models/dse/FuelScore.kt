/*
 * Groups acceleration, deceleration, engine-use and total scores, which a Moshi-generated adapter
 * parses from one JSON object.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelScore(
    val acceleration: Score,
    val deceleration: DecelerationScore,
    val engineUse: EngineUseScore,
    val total: Score
)
