/*
 * Holds one snapshot of the driving-score recap as an immutable value implementing
 * DseRecapUiState; every constructor parameter has a default, so ObserveDseRecapState() yields a
 * blank, non-loading, error-free state, and changes are made with copy.
 */
package app.dse.recap4

import app.dse.usecase.DseRecapUiState
import meltaren.reply.eu.enums.dse.ScoreTrend
import meltaren.reply.eu.enums.dse.recap_tips.DseRecapTip
import meltaren.reply.eu.models.dse.DseScores
import meltaren.reply.eu.models.dse.FidelityProgramProgress
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState

/**
 * Scores, trends, timestamp, status and error default to null, lists to empty and flags to false;
 * driverCardsDiffer is the only property not overriding the interface, so code holding only a
 * DseRecapUiState cannot read it.
 */
data class ObserveDseRecapState(
    override val vehicleCxn: VehicleConnectionState = VehicleConnectionState.Disconnected(),
    override val lastScore: Int? = null,
    override val lastScoreTrend: ScoreTrend? = null,
    override val pastWeekScore: Int? = null,
    override val weekScore: Int? = null,
    override val weekTrend: ScoreTrend? = null,
    override val weekScores: List<Int> = emptyList(),
    override val monthScore: Int? = null,
    override val scoresTimestampMs: Long? = null,
    override val tips: List<DseRecapTip> = emptyList(),
    override val lastTrip: DseScores = DseScores.default(),
    override val realTime: DseScores = DseScores.default(),
    override val driverCardAssociated: Boolean = false,
    override val driverCardConsent: Boolean = false,
    override val smartPackActive: Boolean = false,
    val driverCardsDiffer: Boolean = false,
    override val fidelityProgramStatus: FidelityProgramStatus? = null,
    override val fidelityProgramProgress: FidelityProgramProgress = FidelityProgramProgress.default(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
) : DseRecapUiState {

    /**
     * Returns the interface's default result unchanged; being outside the constructor, it takes no
     * part in equals, hashCode, copy or toString.
     */
    override val isEmpty: Boolean
        get() = super.isEmpty
}
