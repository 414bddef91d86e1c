/*
 * Maps vehicle name strings to enum constants.
 */
package meltaren.reply.eu.enums.vei

enum class VeiAppVehicleName (
    val value: String
        ) {
    SWay("S-WAY"),
    Daily("DAILY"),
    EDaily("eDAILY");


    companion object {
        /**
         * Unknown strings, even "EDAILY" since lookup is case-sensitive, yield SWay.
         */
        private val map = VeiAppVehicleName.values().associate {it.value to it}.withDefault { SWay }
        fun fromValue(value:String): VeiAppVehicleName = map.getValue(value)
    }
}
