/*
 * Turns a vehicle permission string into a constant, falling back to DISASSOCIATED.
 */
package meltaren.reply.eu.enums.remote_vehicle

enum class UserPermsOnVehicle(val value: String){
    ON_BOARD("onboard"),
    LAST_DRIVER("lastdriver"),
    OFF_BOARD("offboard"),
    DISASSOCIATED("disassociated");

    companion object {
        private val map = values().associateBy {it.value}.withDefault { DISASSOCIATED }
        /**
         * Input is lowercased first, so "OnBoard" gives ON_BOARD. Any unknown key returns the
         * default instead of throwing.
         */
        fun fromValue(value: String) = map.getValue(value.lowercase())
    }
}
