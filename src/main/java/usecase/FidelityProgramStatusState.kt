/*
 * The nullable status lets a state carry no program status at all.
 */
package usecase

import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import state.RequestState

/** A state of the observed fidelity program status. */
interface FidelityProgramStatusState : RequestState {
    val programStatus: FidelityProgramStatus?
}
