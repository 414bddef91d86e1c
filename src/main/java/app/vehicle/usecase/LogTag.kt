/*
 * get returns the same fixed tag on every call.
 */
package app.vehicle.usecase

/** The tag of the vehicle connection use case's log lines. */
internal object LogTag {
    fun get(): String = "ConnectLocalVehicleUC"
}
