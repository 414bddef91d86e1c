/*
 * Turns the repository's selected-app flow into a stream of current-vehicle states.
 * flowWithFallback receives a loading fallback state and ObserveErrorMapper for errors. Each
 * emitted selection is wrapped as a finished state with no error.
 */
package app.vehicle.usecase

import app.repository2.PcmAppsRepository
import app.usecase.CurrentVehicleState
import app.usecase.CurrentVehicleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveCurrentVehicleUC(
    private val vehicleRepo: PcmAppsRepository
) : CurrentVehicleUseCase, usecases.ObserveCurrentVehicleUseCase {

    override fun observe(): Flow<CurrentVehicleState> = flowWithFallback<ObserveCurrentVehicleState>(
        fallbackState = ObserveCurrentVehicleState(isLoading = true),
        errorMapper = ObserveErrorMapper
    ) {
        this.vehicleRepo.getSelectedAppFlow().map { currentVehicle ->
            ObserveCurrentVehicleState(
                currentVehicle = currentVehicle,
                isLoading = false,
                error = null
            )
        }
    }

    private object ObserveErrorMapper : (Throwable) -> ObserveCurrentVehicleState {
        /**
         * Any exception yields a state with no current vehicle, isLoading false and the exception
         * as error.
         */
        override fun invoke(e: Throwable) = ObserveCurrentVehicleState(error = e)
    }
}
