/*
 * observe returns a Flow whose states carry the current vehicle, which may be null.
 */
package app.usecase

import kotlinx.coroutines.flow.Flow
import state.StateHolder

/** Streams the current (selected) vehicle as request states. */
interface CurrentVehicleUseCase : StateHolder {
    fun observe(): Flow<CurrentVehicleState>
}
