/*
 * A state holder streaming the real-time score model as request states.
 */
package app.dse.usecase

import kotlinx.coroutines.flow.Flow
import state.StateHolder

/** Observes the real-time DSE scores. */
interface DseRecapUseCase : StateHolder {
    fun observe(): Flow<DseRecapModel>
}
