/*
 * Models the connection as disconnected, remote by vin, or local by SSID; every case exposes
 * userPerms, so callers can read permissions without matching the subtype.
 */
package meltaren.reply.eu.models.vehicle_connection

import meltaren.reply.eu.enums.remote_vehicle.UserPermsOnVehicle

sealed class VehicleConnectionState {
    abstract val userPerms: UserPermsOnVehicle

    data class Disconnected(
        override val userPerms: UserPermsOnVehicle = UserPermsOnVehicle.DISASSOCIATED
    ) : VehicleConnectionState()
    data class Remotely(
        val vin: String,
        val vehOnline: Boolean,
        override val userPerms: UserPermsOnVehicle
    ) : VehicleConnectionState()
    /**
     * Defaults to ON_BOARD permissions, while Disconnected defaults to DISASSOCIATED.
     */
    data class Locally(
        val ssid: String,
        override val userPerms: UserPermsOnVehicle = UserPermsOnVehicle.ON_BOARD
    ) : VehicleConnectionState()
}
