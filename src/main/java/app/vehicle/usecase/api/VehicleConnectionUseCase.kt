/*
 * observe streams the connection states that ConnectionStateView describes.
 */
package app.vehicle.usecase.api

import kotlinx.coroutines.flow.Flow
import state.StateHolder

interface VehicleConnectionUseCase : StateHolder {
    fun observe(): Flow<ConnectionStateView>
}
