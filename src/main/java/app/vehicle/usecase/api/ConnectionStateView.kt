/*
 * cxnState is non-null, so every state carries a VehicleConnectionState alongside RequestState's
 * fields.
 */
package app.vehicle.usecase.api

import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState
import state.RequestState

/** The current vehicle's connection state as a request state. */
interface ConnectionStateView : RequestState {
    val cxnState: VehicleConnectionState
}
