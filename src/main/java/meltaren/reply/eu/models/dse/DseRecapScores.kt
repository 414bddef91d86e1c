/*
 * Groups recap scores for the week, the past week and the month, a list of week scores that may
 * hold null gaps, and lists of fuel and safety tips. default() gives an empty state with no
 * timestamp, while mock() fills in random values.
 */
package meltaren.reply.eu.models.dse

import meltaren.reply.eu.enums.dse.recap_tips.NegativeFuelTips
import meltaren.reply.eu.enums.dse.recap_tips.PositiveFuelTips
import meltaren.reply.eu.enums.dse.recap_tips.SafetyTips
import java.util.Date

data class DseRecapScores(
    val weekScore: Int?,
    val weekScores: List<Int?>,
    val pastWeekScore: Int?,
    val monthScore: Int?,
    val positiveFuelTips: List<PositiveFuelTips>,
    val negativeFuelTips: List<NegativeFuelTips>,
    val safetyTips: List<SafetyTips>,
    val updateTimestampsMs : Long? = Date().toInstant().toEpochMilli()
) {
    companion object {
        fun default() = DseRecapScores(
            weekScore = null,
            weekScores = listOf(),
            pastWeekScore = null,
            monthScore = null,
            positiveFuelTips = listOf(),
            negativeFuelTips = listOf(),
            safetyTips = listOf(),
            updateTimestampsMs = null
        )

        /**
         * Leaves updateTimestampsMs at its default, so the mock carries the current time.
         */
        fun mock() = DseRecapScores(
            weekScore = (0..100).random(),
            weekScores = mutableListOf<Int?>().apply {
                repeat(2) {
                    add((0..100).random())
                }
                add(null)
                add(100)
                repeat(3) {
                    add((0..100).random())
                }
            }.toList(),
            pastWeekScore = (0..100).random(),
            monthScore = (0..100).random(),
            positiveFuelTips = mutableListOf<PositiveFuelTips>().apply {
                // Each tip list gets zero to five picks, and the same tip may repeat.
                repeat((0..5).random()) {
                    add(PositiveFuelTips.values().random())
                }
            }.toList(),
            negativeFuelTips = mutableListOf<NegativeFuelTips>().apply {
                repeat((0..5).random()) {
                    add(NegativeFuelTips.values().random())
                }
            }.toList(),
            safetyTips = mutableListOf<SafetyTips>().apply {
                repeat((0..5).random()) {
                    add(SafetyTips.values().random())
                }
            }.toList()
        )
    }
}
