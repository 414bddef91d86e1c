/*
 * Maps RAS change reason strings to constants. Any unmatched string becomes UNKNOWN_REASON, and
 * the received text is stored in that constant's mutable unknown field.
 */
package meltaren.reply.eu.enums.ras

import java.util.NoSuchElementException

/**
 * unknown is a var on each constant. Enum constants are single instances, so the value set on
 * UNKNOWN_REASON is seen by every holder of that constant.
 */
enum class RASChangedReason(val value: String, var unknown: String? = null) {
    NOT_APPLICABLE("NotApplicable"),
    SUBSCRIPTION_NOT_ACTIVE("SubscriptionNotActive"),
    VEHICLE_NOT_SAFE("VehicleNotSafe"),
    VEHICLE_NOT_SAFE_KEY_OFF("VehicleNotSafe_keyOff"),
    VEHICLE_NOT_SAFE_ENGINE_ON("VehicleNotSafe_engineOn"),
    LOW_BATTERY("LowBattery"),
    LOW_MODEM_SIGNAL("LowModemSignal"),
    DEALER_DISCONNECTED("DealerDisconnected"),
    RAS_CONNECTION_FAILED("RasConnectionFailed"),
    RAS_AUTHENTICATION_FAILED("RasAuthenticationFailed"),
    RAS_START_FAILED("RasStartFailed"),
    RAS_NOT_CONNECTED_TO_BRIDGE("RasNotConnectedToBridge"),
    ACCESS_CODE_TIMEOUT_EXCEPTION("AccessCodeTimeOutExpired"),
    DEALER_DOWN("DealerDown"),
    RT_SERVER_NOT_RESPONDING("RTServerNotResponding"),
    RAS_APP_NOT_RESPONDING("RASAppNotResponding"),
    GENERIC_INTERNAL_ERROR("GenericInternalError"),
    CHARGING_CABLE_PLUGGED("VehicleNotSafe_chargingCablePlugged"),
    UNKNOWN_REASON("__UnknownReason");


    companion object {
        private val map = RASChangedReason.entries.associateBy({ it.value }, { it })
        fun fromValue(value: String): RASChangedReason {
            return try {
                map.getValue(value)
            } catch (e: NoSuchElementException) {
                // Each miss overwrites unknown: after fromValue("Foo") and then fromValue("Bar"),
                // UNKNOWN_REASON.unknown is "Bar". A successful lookup, including
                // "__UnknownReason" itself, leaves unknown untouched.
                UNKNOWN_REASON.apply {
                    unknown = value
                }
            }
        }
    }
}
