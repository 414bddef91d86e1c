/*
 * vehicles is non-null, so a state with no vehicles carries an empty list.
 */
package app.vehicle.usecase.api

import app.model.Vehicle
import state.RequestState

/** A state of the local vehicle list: the stored vehicles, loading, or an error. */
interface VehicleListStateView : RequestState {
    val vehicles: List<Vehicle>
}
