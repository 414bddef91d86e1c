/*
 * Fidelity progress plus loading and error fields, defaulting to default progress, not loading and
 * no error.
 */
package app.dse.recap4

import app.dse.recap4.api.FidelityPointsState
import meltaren.reply.eu.models.dse.FidelityProgramProgress

data class FidelityProgramPointsState(
    override val fidelityProgramProgress: FidelityProgramProgress = FidelityProgramProgress.default(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : FidelityPointsState
