/*
 * Tracks a user's fidelity-programme standing: current level, point cap per level, points acquired
 * and used, and kilometres driven. The companion builds an empty starting value and a sample value
 * filled with partly random figures.
 */
package meltaren.reply.eu.models.dse

import meltaren.reply.eu.enums.fidelity.FidelityProgramLevel
import kotlin.random.Random

data class FidelityProgramProgress(
    val countryCode: String?,
    val currentLevel: FidelityProgramLevel,
    val levelsCaps: Map<FidelityProgramLevel, Int>,
    val acquiredPoints: Int,
    val usedPoints: Int,
    val kmDriven: Int
) {

    /** Ambassador is the top level: it has no next cap, and its holders get the prizes card. */
    fun isTopLevel(): Boolean = currentLevel == FidelityProgramLevel.Ambassador

    companion object {
        /**
         * Starts at Trucker with no country, an empty cap map and all counts zero.
         */
        fun default(): FidelityProgramProgress{
            return FidelityProgramProgress(
                null,
                FidelityProgramLevel.Trucker,
                mapOf(),
                0,
                0,
                0
            )
        }

        /**
         * nextInt(0, 999) excludes 999, so kmDriven and usedPoints are random multiples of 1000
         * from 0 to 998000; named arguments complete the positional list.
         */
        fun mock(): FidelityProgramProgress{
            return FidelityProgramProgress(
                "IT",
                FidelityProgramLevel.Unstoppable,
                mapOf(
                    FidelityProgramLevel.Trucker to 5000,
                    FidelityProgramLevel.Expert to 8000,
                    FidelityProgramLevel.Professional to 12500,
                    FidelityProgramLevel.Unstoppable to 100000
                ),
                80000,
                kmDriven = Random.nextInt(0,999)*1000,
                usedPoints = Random.nextInt(0,999)*1000,
            )
        }
    }

}
