/*
 * Holds one immutable snapshot of a local connection attempt: connected, loading and error.
 */
package app.vehicle.usecase

import app.usecase.ConnectState

data class ConnectLocalVehicleState(
    override val connected: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
) : ConnectState
