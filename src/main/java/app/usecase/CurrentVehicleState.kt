/*
 * Implementations supply currentVehicle, and vehicle returns it unless an implementation overrides
 * the getter.
 */
package app.usecase

import app.model.Vehicle
import state.RequestState

/** A state of the current vehicle's stream; vehicle is the same value under the name other readers use. */
interface CurrentVehicleState : RequestState {
    val currentVehicle: Vehicle?

    val vehicle: Vehicle?
        get() = currentVehicle
}
