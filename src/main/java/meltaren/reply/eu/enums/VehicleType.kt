/*
 * Maps vehicle model strings to enum values, and maps a fuel type code to a vehicle type.
 */
package meltaren.reply.eu.enums

enum class VehicleType(val value: String) {
    S_WAY("S-WAY"),
    DAILY("DAILY"),
    EDAILY("EDAILY");

    companion object {
        private val map = values().associateBy(VehicleType::value)
        /**
         * An unknown string throws NoSuchElementException.
         */
        fun fromValue(value: String) = map.getValue(value)
        /**
         * Only "3" gives EDAILY; null or any other code gives S_WAY, so this method never returns
         * DAILY.
         */
        fun fromFuelType(value: String?) = if (value == "3") EDAILY else S_WAY
    }
}
