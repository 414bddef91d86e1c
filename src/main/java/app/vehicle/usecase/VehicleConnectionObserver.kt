/*
 * Turns the connection store's state flow into a stream of VehicleConnectionUiState values.
 * observeSafely is given a loading initial state, a mapper from a thrown error to an error state,
 * and a supplier that wraps each store value. Its result then passes through the aliased
 * state.asFlow before being returned as ConnectionStateView values.
 */
package app.vehicle.usecase

import app.repository2.VehicleConnectionStore
import app.vehicle.usecase.api.ConnectionStateView
import app.vehicle.usecase.api.VehicleConnectionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import state.asFlow as toRequestState

class VehicleConnectionObserver (
    private val vehicleCxnRepo: VehicleConnectionStore
): VehicleConnectionUseCase {

    override fun observe(): Flow<ConnectionStateView> {
        return observeSafely<VehicleConnectionUiState>(
            initial = VehicleConnectionUiState(loading = true),
            errorMapper = VehicleConnectionErrorMapper,
            supplier = {
                vehicleCxnRepo.connectionStateFlow.map {
                    // Each store emission becomes a state with loading false and no error, because
                    // those parameters take their defaults.
                    VehicleConnectionUiState(cxnState = it)
                }
            }).toRequestState()
    }

    /**
     * A stateless singleton, so every call to observe shares one mapper instance.
     */
    private object VehicleConnectionErrorMapper : (Throwable) -> VehicleConnectionUiState {
        override fun invoke(
            e: Throwable
        ): VehicleConnectionUiState {
            // The error state keeps the default Disconnected connection state and loading false.
            return VehicleConnectionUiState(error  = e)
        }
    }
}
