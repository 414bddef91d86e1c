/*
 * Wraps the repository's charging stream in withFallback, with a loading state as the initial
 * value and an error state for a thrown error. Each routed result then becomes a state.
 */
package app.charging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import meltaren.reply.eu.models.charging.ChargingStatus
import app.repository2.ChargingStatusSource as ChargingRepository

/** Each charging status of the repository, with the error it was routed with, as a state. */
class ObserveChargingStatusUC(
    private val chargingRepo: ChargingRepository
) : StatusStreamSource {

    override fun getStates(): Flow<ChargingStatusSource> = withFallback(
        ObserveChargingStatusState(isLoading = true),
        { e -> ObserveChargingStatusState(error = e) },
    ) {
        // A result can carry both data and an error, and both are kept in the same state.
        chargingRepo.observeStatus().map { ObserveChargingStatusState(status = it.data, error = it.error) }
    }
}

/** No status yet while loading, or when the repository gave an error. */
data class ObserveChargingStatusState(
    private val status: ChargingStatus? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : ChargingStatusSource {
    override fun getChargingStatus(): ChargingStatus? = status
}
