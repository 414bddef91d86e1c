/*
 * Adds connected to RequestState's isLoading and error for one connection attempt.
 */
package app.usecase

import state.RequestState

/** A state of a connection attempt to a local vehicle: connected, loading, or an error. */
interface ConnectState : RequestState {
    val connected: Boolean
}
