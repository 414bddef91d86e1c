/*
 * Extends RequestState with the scores of the last trip.
 */
package ii

import meltaren.reply.eu.models.dse.DseScores
import state.RequestState

/** State of the last trip's DSE scores. */
interface LastTripState : RequestState {
    val lastTrip: DseScores
}
