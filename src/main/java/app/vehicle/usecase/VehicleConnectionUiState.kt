/*
 * Holds one immutable snapshot of a vehicle connection: the connection state, a loading flag, and
 * an optional error. It is exposed through ConnectionStateView, with value equality and hashing
 * over all three fields.
 */
package app.vehicle.usecase

import app.vehicle.usecase.api.ConnectionStateView
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState

/**
 * With no arguments, the state is a fresh Disconnected connection, not loading and without error.
 */
class VehicleConnectionUiState(
    override val cxnState: VehicleConnectionState = VehicleConnectionState.Disconnected(),
    private val loading: Boolean = false,
    override val error: Throwable? = null
) : ConnectionStateView {

    override val isLoading: Boolean = loading

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleConnectionUiState) return false

        if (cxnState != other.cxnState) return false
        if (isLoading != other.isLoading) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Equality and hashing depend on how VehicleConnectionState implements equals and
        // hashCode.
        var result = cxnState.hashCode()
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is ObserveVehicleConnectionState rather than the class name, so log
        // searches must use that label.
        return "ObserveVehicleConnectionState(cxnState=$cxnState, isLoading=$isLoading, error=$error)"
    }
}
