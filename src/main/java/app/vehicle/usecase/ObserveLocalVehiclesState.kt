/*
 * Holds one immutable snapshot of the local vehicle list, the loading flag and an optional error.
 */
package app.vehicle.usecase

import app.model.Vehicle
import app.usecase.LocalVehiclesState

data class ObserveLocalVehiclesState(
    override val vehicles: List<Vehicle> = emptyList(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
) : LocalVehiclesState
