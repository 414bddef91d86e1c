package app.fidelity2

import app.fidelity.FidelityStatusState
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus

/**
 * Defaults mean no status, not loading and no error.
 */
data class FidelityProgramState(
    override val programStatus: FidelityProgramStatus? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : FidelityStatusState
