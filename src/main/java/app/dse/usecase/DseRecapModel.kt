/*
 * Carries real-time scores together with the loading and error fields it inherits from
 * RequestState.
 */
package app.dse.usecase

import meltaren.reply.eu.models.dse.DseScores
import state.RequestState

/** State of the real-time DSE scores. */
interface DseRecapModel : RequestState {
    val realTimeScores: DseScores
}
