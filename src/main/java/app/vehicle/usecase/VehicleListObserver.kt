/*
 * Maps the apps repository's flow into vehicle-list states for both VehicleListUseCase and
 * usecases.ObserveLocalVehiclesUseCase. observeSafely is given a loading initial state, a mapper
 * from a thrown error to an error state, and a supplier that wraps each emitted list. Unlike the
 * connection observer, its result is returned without a further asFlow conversion.
 */
package app.vehicle.usecase

import app.repository2.PcmAppsRepository
import app.vehicle.usecase.api.VehicleListStateView
import app.vehicle.usecase.api.VehicleListUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VehicleListObserver(
    private val vehicleRepo: PcmAppsRepository
): VehicleListUseCase, usecases.ObserveLocalVehiclesUseCase {

    override fun observe(): Flow<VehicleListStateView> {

        return observeSafely<ObserveLocalVehiclesState>(
            initial = ObserveLocalVehiclesState(isLoading = true),
            errorMapper = VehicleListErrorMapper,
            supplier = {
                vehicleRepo.getAppsFlow().map {
                    // Only the vehicles are set, so every other field of the state takes its
                    // default.
                    ObserveLocalVehiclesState(vehicles = it)
                }
            }
        )
    }

    /**
     * A stateless singleton mapper that every observe call shares; it turns any thrown error into
     * a state carrying only that error.
     */
    private object VehicleListErrorMapper : (Throwable) -> ObserveLocalVehiclesState {
        override fun invoke(
            e: Throwable
        ): ObserveLocalVehiclesState {
            return ObserveLocalVehiclesState(error  = e)
        }
    }
}
