/*
 * Maps a service config code to its constant. Unknown or differently cased codes, such as "basic",
 * become NoTransmission.
 */
package meltaren.reply.eu.enums.vei

enum class DseServiceConfigType(val value: String) {
    Basic("BASIC"),
    Advanced("ADVANCED"),
    NoTransmission("NO_TRANSMISSION");

    companion object {
        private val map = values().associateBy { it.value }.withDefault { NoTransmission }
        fun fromValue(value: String) = map.getValue(value)
    }
}
