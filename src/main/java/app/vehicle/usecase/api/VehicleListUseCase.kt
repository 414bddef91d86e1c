/*
 * observe returns a Flow of VehicleListStateView, each with a non-null vehicle list.
 */
package app.vehicle.usecase.api

import kotlinx.coroutines.flow.Flow
import state.StateHolder

/** Streams the vehicles stored on the device as request states. */
interface VehicleListUseCase : StateHolder {
    fun observe(): Flow<VehicleListStateView>
}
