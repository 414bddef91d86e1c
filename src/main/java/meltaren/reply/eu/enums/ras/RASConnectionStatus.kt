/*
 * Maps RAS connection status strings to constants. Unmatched strings become the single
 * UNKNOWN_STATUS instance, which keeps the received text in its mutable unknown field.
 */
package meltaren.reply.eu.enums.ras

import java.util.NoSuchElementException

enum class RASConnectionStatus(val value: String, var unknown: String? = null) {
    NO_CONNECTION("NoConnection"),
    CHECK_INITIAL_CONDITION("CheckInitialCondition"),
    REQUESTING_ACCESS_CODE("RequestingAccessCode"),
    WAITING_FOR_TECHNICIAN_TO_JOIN("WaitingForTechnicianToJoin"),
    ACCEPT_OR_DENY_DEALER("AcceptOrDenyDealer"),
    SESSION_RUNNING("SessionRunning"),
    RECONNECTING("Reconnecting"),
    RAS_PROCESS_EXCEPTION("RasProcessException"),
    INITIALIZING_RAS_APPLICATION("InitializingRasApplication"),
    UNKNOWN_STATUS("__UnknownStatus");

    companion object {
        private var map = RASConnectionStatus.entries.associateBy({ it.value }, { it })
        fun fromValue(value: String): RASConnectionStatus {
            return try {
                map.getValue(value)
            } catch (e: NoSuchElementException) {
                // A miss such as "Paused" returns UNKNOWN_STATUS with unknown set to "Paused",
                // replacing whatever an earlier miss stored.
                UNKNOWN_STATUS.apply {
                    unknown = value
                }
            }
        }
    }
}
