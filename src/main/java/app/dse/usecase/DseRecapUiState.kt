/*
 * Gathers everything the recap screen draws into one request state. That covers the vehicle
 * connection, the score figures with their trends, the tips, the last-trip and real-time scores,
 * the driver-card and smart-pack flags, and the fidelity status and progress.
 */
package app.dse.usecase

import meltaren.reply.eu.enums.dse.ScoreTrend
import meltaren.reply.eu.enums.dse.recap_tips.DseRecapTip
import meltaren.reply.eu.models.dse.DseScores
import meltaren.reply.eu.models.dse.FidelityProgramProgress
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState
import state.RequestState

/** The DSE recap as the recap screen shows it. */
interface DseRecapUiState : RequestState {
    val vehicleCxn: VehicleConnectionState
    /**
     * The single-figure scores and trends are nullable, so a missing figure stays distinct from
     * zero, while weekScores is a plain list.
     */
    val lastScore: Int?
    val lastScoreTrend: ScoreTrend?
    val pastWeekScore: Int?
    val weekScore: Int?
    val weekTrend: ScoreTrend?
    val weekScores: List<Int>
    val monthScore: Int?
    val scoresTimestampMs: Long?
    val tips: List<DseRecapTip>
    val lastTrip: DseScores
    val realTime: DseScores
    val driverCardAssociated: Boolean
    val driverCardConsent: Boolean
    val smartPackActive: Boolean
    val fidelityProgramStatus: FidelityProgramStatus?
    val fidelityProgramProgress: FidelityProgramProgress
}
