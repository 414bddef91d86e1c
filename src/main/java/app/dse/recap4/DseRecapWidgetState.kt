/*
 * Immutable snapshot of the recap widget's data behind DseRecapState, with defaults meaning no
 * card, no subscription, no connection, default scores and points, no warning, not loading and no
 * error.
 */
package app.dse.recap4

import app.dse.recap4.api.DseRecapState
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.models.dse.DseRecapScores
import meltaren.reply.eu.models.dse.FidelityProgramProgress

/**
 * Every field has a default, so DseRecapWidgetState() alone is a valid start value and copy()
 * changes only the fields given.
 */
data class DseRecapWidgetState(
    override val driverCardAssociated: Boolean = false,
    override val fidelitySubscriptionStatus: FidelityProgramSubscriptionStatus =
        FidelityProgramSubscriptionStatus.NotAvailable,
    override val isLocallyConnected: Boolean = false,
    override val dseScores: DseRecapScores = DseRecapScores.default(),
    override val fidelityPoints: FidelityProgramProgress = FidelityProgramProgress.default(),
    override val showWarning: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : DseRecapState
