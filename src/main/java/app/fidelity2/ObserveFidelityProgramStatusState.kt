/*
 * Holds an observed fidelity program status with loading and error fields, which default to null,
 * false and null.
 */
package app.fidelity2

import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import usecase.FidelityProgramStatusState

data class ObserveFidelityProgramStatusState(
    override val programStatus: FidelityProgramStatus? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : FidelityProgramStatusState
