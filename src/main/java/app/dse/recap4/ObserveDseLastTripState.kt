/*
 * Holds the last trip's DSE scores with loading and error status, defaulting to default scores,
 * not loading and no error.
 */
package app.dse.recap4

import ii.LastTripState
import meltaren.reply.eu.models.dse.DseScores

data class ObserveDseLastTripState(
    override val lastTrip: DseScores = DseScores.default(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
): LastTripState
