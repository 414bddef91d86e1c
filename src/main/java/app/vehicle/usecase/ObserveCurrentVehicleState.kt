/*
 * Holds one immutable snapshot of the current vehicle, the loading flag and an optional error.
 */
package app.vehicle.usecase

import app.model.Vehicle
import app.usecase.CurrentVehicleState

data class ObserveCurrentVehicleState(
    override val currentVehicle: Vehicle? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
) : CurrentVehicleState
