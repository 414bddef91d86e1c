/*
 * Enumerates error results with their integer codes and converts a code back into a constant.
 */
package meltaren.reply.eu.enums.vei

enum class Error(val value: Int) {
    NOT_CONNECTED(-2),
    NO_ERROR(0),
    GENERAL_ERROR(1),
    VEHICLE_NOT_SAFE(2),
    DRIVER_CARD_NOT_FOUND(3),
    ACCEPTANCE_TIMEOUT(4),
    PROCEDURE_ALREADY_STARTED(5),
    MISSING_CONSENT_ERROR(6),
    JSON_PARSING_ERROR(7),
    DRIVER_CARD_NOT_AVAILABLE(8888),
    LATAM_DRIVER_CARD_NOT_AVAILABLE(8889),
    SOCKET_EXCEPTION(9999);


    companion object {
        private var map = values().associateBy {it.value}
        /**
         * getValue has no default here, so codes outside the listed set, such as -1 or 8, throw
         * NoSuchElementException.
         */
        fun fromPCMtoSUP(value: Int) = map.getValue(value)
    }
}
