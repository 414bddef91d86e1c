/*
 * Extends RequestState with a nullable program status, which is null whenever the state carries no
 * status.
 */
package app.fidelity

import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import state.RequestState

/** A state of the stored fidelity status stream: the status, or loading, or the error that ended it. */
interface FidelityStatusState : RequestState {
    val programStatus: FidelityProgramStatus?
}
