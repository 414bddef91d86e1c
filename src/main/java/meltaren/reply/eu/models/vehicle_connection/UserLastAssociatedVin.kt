/*
 * Stores a user, a vin, an online flag and permissions, with no factories or logic.
 */
package meltaren.reply.eu.models.vehicle_connection

import meltaren.reply.eu.enums.remote_vehicle.UserPermsOnVehicle

data class UserLastAssociatedVin(
    val user: String,
    val vin: String,
    val online: Boolean,
    val vehiclePermissions: UserPermsOnVehicle
)
