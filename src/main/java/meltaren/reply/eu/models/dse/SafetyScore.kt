/*
 * Holds one Score per safety feature plus a total score, parsed from JSON by a Moshi-generated
 * adapter.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.JsonClass

/**
 * Per-feature fields are nullable, so their keys may be absent, but total is required.
 */
@JsonClass(generateAdapter = true)
data class SafetyScore(
    val ldsw: Score?,
    val aebs: Score?,
    val adaptiveCc: Score?,
    val espAbsAsr: Score?,
    val safeDistance: Score?,
    val tireSafety: Score?,
    val handbrake: Score?,
    val steering: Score?,
    val braking: Score?,
    val das: Score?,
    val total: Score
)
