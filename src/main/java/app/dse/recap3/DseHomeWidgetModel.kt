/*
 * Immutable value holding a monthly score, a weekly score with an optional trend, connection and
 * driver card flags, fidelity subscription status and progress, and a warning flag.
 */
package app.dse.recap3

import meltaren.reply.eu.enums.dse.ScoreTrend
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.models.dse.FidelityProgramProgress

data class DseHomeWidgetModel(
	val thisMonthScore: Int,
	val thisWeekScore: Int,
	val thisWeekTrend: ScoreTrend?,
	val isLocallyConnected: Boolean,
	val driverCardAssociated: Boolean,
	val fidelitySubscriptionStatus: FidelityProgramSubscriptionStatus,
	val fidelityScores: FidelityProgramProgress,
	val showWarning: Boolean
) {

	companion object {
		/**
		 * Fallback instance: both scores are -99999, trend is null, and every flag is false except
		 * driverCardAssociated, which is true.
		 */
		fun empty(): DseHomeWidgetModel = DseHomeWidgetModel(
				-99999,
				-99999,
				null,
				false,
				driverCardAssociated = true,
				FidelityProgramSubscriptionStatus.NotAvailable,
				FidelityProgramProgress.default(),
				false,
		)
	}
}
