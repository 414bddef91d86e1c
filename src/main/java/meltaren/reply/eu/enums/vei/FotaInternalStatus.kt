/*
 * Maps update status codes to constants.
 */
package meltaren.reply.eu.enums.vei

enum class FotaInternalStatus(val value: String) {
    Read("READ"),
    InstallationReady("INSTALLATION_READY"),
    NotAvailable("NOT_AVAILABLE"),
    UpdateCompleted("UPDATE_COMPLETED"),
    UpdateError("UPDATE_ERROR"),
    Idle("IDLE");

    companion object {
        private val map = values().associateBy  { it.value }.withDefault { NotAvailable }
        /**
         * The lookup is case-sensitive. Any code not listed, for example "read", returns
         * NotAvailable rather than throwing or returning null.
         */
        fun fromValue(value: String) = map.getValue(value)
    }
}
