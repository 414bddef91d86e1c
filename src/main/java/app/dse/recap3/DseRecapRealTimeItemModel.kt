/*
 * Immutable holder for fuel, vehicle and safety scores, each with an optional trend, plus a flag
 * for showing trends.
 */
package app.dse.recap3

import meltaren.reply.eu.enums.dse.ScoreTrend

data class DseRecapRealTimeItemModel(
	val fuelScore: Int,
	val fuelTrend: ScoreTrend?,
	val vehicleScore: Int,
	val vehicleTrend: ScoreTrend?,
	val safetyScore: Int,
	val safetyTrend: ScoreTrend?,
	val showTrends: Boolean
) {
	companion object
}
