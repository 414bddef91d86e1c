/*
 * Engine-use score parsed by Moshi: three optional sub-scores and a required total.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngineUseScore(
    val gearShifting: Score?,
    val ecoSwitch: Score?,
    val airConditioning: Score?,
    val total: Score
)
