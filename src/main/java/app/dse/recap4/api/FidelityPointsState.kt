/*
 * A request state carrying the user's progress in the fidelity program.
 */
package app.dse.recap4.api

import meltaren.reply.eu.models.dse.FidelityProgramProgress
import state.RequestState

interface FidelityPointsState : RequestState {
    val fidelityProgramProgress: FidelityProgramProgress
}
