/*
 * Immutable snapshot of the eligibility check; every field defaults to null or false, so callers
 * set only what applies.
 */
package app.fidelity2

import usecase.FidelityEligibilityState
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus

data class CheckFidelityEligibilityState(
    override val fidelityProgramStatus: FidelityProgramStatus? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
) : FidelityEligibilityState
