/*
 * Defines the climate state stream and its state. Each state carries the status, a loading flag
 * and an error, and the status is null until one is known.
 */
package app.climate.state

import kotlinx.coroutines.flow.Flow
import meltaren.reply.eu.models.climate.ClimateStatus
import state.ExtendedRequestState
import state.StateHolder

/** The current vehicle's climate status as a stream of request states. */
interface ClimateStateSource : StateHolder {
    fun observe(): Flow<ClimateStatusState>
}

/** No status yet while loading, or when the repository gave an error. */
data class ClimateStatusState(
    val climateStatus: ClimateStatus? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : ExtendedRequestState
