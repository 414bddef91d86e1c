/*
 * The status is nullable, so states that have found none, such as loading or error, can leave it
 * null.
 */
package usecase

import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import state.RequestState

/** A state of the eligibility check: the status found, or loading, or an error. */
interface FidelityEligibilityState : RequestState {
    val fidelityProgramStatus: FidelityProgramStatus?
}
