/*
 * Wraps the repository's climate stream in withFallback, starting with a loading state and turning
 * a thrown error into an error state. Each routed result becomes a state that keeps both its data
 * and its error.
 */
package app.climate.state

import app.repository2.ClimateStatusSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Each climate status of the repository, with the error it was routed with, as a state. */
class ObserveClimateStatusUC(
    private val climateRepo: ClimateStatusSource
) : ClimateStateSource {

    override fun observe(): Flow<ClimateStatusState> = withFallback(
        ClimateStatusState(isLoading = true),
        { e -> ClimateStatusState(error = e) },
    ) {
        climateRepo.observeStatus().map { ClimateStatusState(climateStatus = it.data, error = it.error) }
    }
}
