/*
 * Extends RequestState with the single flag that a driver card check produces.
 */
package ii

import state.RequestState

/** Whether the vehicle's driver card differs from the one stored for the user. */
interface DriverCardDiff : RequestState {
    val driverCardsDiffer: Boolean
}
