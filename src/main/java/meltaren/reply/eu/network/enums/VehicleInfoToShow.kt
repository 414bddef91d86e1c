/*
 * Pairs each constant with a fixed string key and looks constants up by that key through
 * fromValue.
 */
package meltaren.reply.eu.network.enums

enum class VehicleInfoToShow(val value: String) {
    DrivingMode(value = "drivingMode"),
    BrakingMode(value = "brakingMode"),
    ElectricityLoadPriority(value = "electricityLoadPriority"),
    Hvac(value = "HVAC"),
    PtoDeactivation(value = "ePTODeactivation");

    companion object {
        /**
         * Keys are matched exactly and case-sensitively, so "hvac" would not find Hvac.
         */
        private val map = VehicleInfoToShow.values().associateBy { it.value }
            .withDefault { VehicleInfoToShow.DrivingMode }

        // Unknown values resolve to DrivingMode through the map's default
        fun fromValue(value: String) = map.getValue(value)
    }
}
