/*
 * Records a vin, whether the vehicle is online and the user's permissions on it; the default is
 * offline and DISASSOCIATED.
 */
package meltaren.reply.eu.models.vehicle_connection

import meltaren.reply.eu.enums.remote_vehicle.UserPermsOnVehicle

data class RemoteVehicleState(
    val vin: String,
    val online: Boolean,
    val permissions: UserPermsOnVehicle
) {
    companion object {
        fun default() = RemoteVehicleState("", false, UserPermsOnVehicle.DISASSOCIATED)
    }
}
