/*
 * Streams DSE scores as last-trip states by refreshing the scores once and then following the
 * repository's score flow. A loading state and an error mapping are passed to withFallback.
 */
package app.dse.recap4

import app.repository2.DseScoreSource
import ii.ObserveDseLastTripUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import meltaren.reply.eu.models.dse.DseScores
import ii.LastTripState

class DseLastTripUseCase(
    private val dseRepo: DseScoreSource
) : ObserveDseLastTripUseCase {

    override fun observe(): Flow<LastTripState> =
        withFallback(
            initial = ObserveDseLastTripState(lastTrip = DseScores.default(), isLoading = true),
            onError = {
                ObserveDseLastTripState(
                    lastTrip = DseScores.default(), isLoading = false, error = it
                )
            }
        ) {
                flow {
                    // This runs on each collection and finishes before any scores are emitted. If
                    // it throws, getDseScores is never collected.
                    dseRepo.refreshDseScores()
                    emitAll(dseRepo.getDseScores())
                }.map { scores -> ObserveDseLastTripState(lastTrip = scores) }
        }
}
