/*
 * Maps status strings to enum constants through a lookup table.
 */
package meltaren.reply.eu.enums.vei

enum class RemSetVehicleStatus(
    val value: String
) {
    Parking("PARKING"),
    Driving("DRIVING"),
    Charging("CHARGING"),
    NotCharging("NOT_CHARGING"),
    NotAvailable("NOT_AVAILABLE");

    companion object {
        /**
         * Unmatched strings, including case variants like "parking", make getValue return
         * NotAvailable.
         */
        private val map = RemSetVehicleStatus.values().associate { it.value to it }.withDefault { NotAvailable }
        fun fromValue(value: String): RemSetVehicleStatus = map.getValue(value)
    }
}
