/*
 * A state holder streaming fidelity program progress as request states.
 */
package app.dse.recap4.api

import kotlinx.coroutines.flow.Flow
import state.StateHolder

interface FidelityProgramPointsUseCase : StateHolder {
    fun observe(): Flow<FidelityPointsState>
}
