/*
 * A StateHolder that streams last-trip score states as a Flow.
 */
package ii

import kotlinx.coroutines.flow.Flow
import state.StateHolder

interface ObserveDseLastTripUseCase : StateHolder {
    fun observe(): Flow<LastTripState>
}
