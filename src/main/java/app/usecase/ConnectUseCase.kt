/*
 * connect takes a VIN and returns a Flow of ConnectState for callers to collect.
 */
package app.usecase

import kotlinx.coroutines.flow.Flow
import state.StateHolder

/** Connects the phone to the local vehicle of the given VIN, emitting each state of the attempt. */
interface ConnectUseCase : StateHolder {
    fun connect(vin: String): Flow<ConnectState>
}
