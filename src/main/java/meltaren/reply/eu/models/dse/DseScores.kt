/*
 * Pairs fuel, engine and safety scores with a trend each, all nullable; default() sets every field
 * to null, while mock() picks random scores from 0 to 100 and random trends.
 */
package meltaren.reply.eu.models.dse

import meltaren.reply.eu.enums.dse.ScoreTrend

data class DseScores(
    val fuelScore: Int?,
    val fuelTrend: ScoreTrend?,
    val engineScore: Int?,
    val engineTrend: ScoreTrend?,
    val safetyScore: Int?,
    val safetyTrend: ScoreTrend?
) {
    companion object {
        fun default() = DseScores(
            fuelScore = null,
            fuelTrend = null,
            engineScore = null,
            engineTrend = null,
            safetyScore = null,
            safetyTrend = null
        )

        /**
         * Scores and trends are drawn independently, so a trend need not agree with its score.
         */
        fun mock() = DseScores(
            fuelScore = (0..100).random(),
            fuelTrend = ScoreTrend.values().random(),
            engineScore = (0..100).random(),
            engineTrend = ScoreTrend.values().random(),
            safetyScore = (0..100).random(),
            safetyTrend = ScoreTrend.values().random()
        )
    }
}
