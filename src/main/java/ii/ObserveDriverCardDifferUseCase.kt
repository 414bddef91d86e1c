/*
 * A StateHolder that streams driver card comparison states as a Flow.
 */
package ii

import kotlinx.coroutines.flow.Flow
import state.StateHolder

interface ObserveDriverCardDifferUseCase : StateHolder {
    fun observe(): Flow<DriverCardDiff>
}
