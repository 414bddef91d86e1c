/*
 * Enum of charging states, looked up from text by exact constant name.
 */
package meltaren.reply.eu.factory_engines.model.remset

enum class ChargingType {
    NORMAL,
    FAST,
    SCHEDULED_NORMAL,
    NOT_AVAILABLE,
    SCHEDULED_PUBLIC,
    PUBLIC,
    SCHEDULED_FAST,
    CHARGING_PHASE_ENDED,
    RESERVED,
    ERROR;

    companion object {
        private val map = values().associateBy(ChargingType::name)
        /**
         * The lookup is case-sensitive: "FAST" gives FAST, while "fast" or unknown text gives
         * null.
         */
        fun fromValue(value: String) = map[value]
    }
}
