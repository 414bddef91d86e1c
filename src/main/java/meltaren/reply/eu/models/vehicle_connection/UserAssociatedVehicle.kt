/*
 * Pairs a user with a vehicle's vin, online flag and permissions, offering a blank default and a
 * randomized mock.
 */
package meltaren.reply.eu.models.vehicle_connection

import app.model.Vehicle
import kotlin.random.Random
import meltaren.reply.eu.enums.remote_vehicle.UserPermsOnVehicle

data class UserAssociatedVehicle(
    val user: String,
    val vin: String,
    val vehicleOnline: Boolean,
    val userPermissions: UserPermsOnVehicle
) {
    companion object {
        fun default() = UserAssociatedVehicle("", "", false, UserPermsOnVehicle.DISASSOCIATED)

        /**
         * Each call draws a random online flag and permission, so results differ between calls.
         */
        fun mock() = UserAssociatedVehicle(
            "Demo User",
            Vehicle.createMock().vin,
            Random.nextBoolean(),
            UserPermsOnVehicle.values().random()
        )
    }
}
