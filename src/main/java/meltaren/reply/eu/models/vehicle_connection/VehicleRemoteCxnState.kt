/*
 * Holds a remote connection status together with the permissions value for the vehicle, and
 * neither field may be null.
 */
package meltaren.reply.eu.models.vehicle_connection

import meltaren.reply.eu.enums.remote_vehicle.UserPermsOnVehicle
import meltaren.reply.eu.enums.remote_vehicle.VehicleRemoteConnStatus

data class VehicleRemoteCxnState(
    val connectionStatus: VehicleRemoteConnStatus,
    val userPermissions: UserPermsOnVehicle,
)
