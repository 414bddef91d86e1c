/*
 * Converts an integer status code into a DcStatus constant.
 */
package meltaren.reply.eu.enums.vei

enum class DcStatus(val value: Int) {
    NOT_APPLICABLE(-2),
    ERROR_STATUS(-1),
    READY_STATUS(0),
    CARD_CHECKING_STATUS(1),
    ACCEPTANCE_STATUS(2),
    UPLOAD_STATUS(3),
    DONE_STATUS(4);

    companion object {
        private var map = values().associateBy {it.value}
        /**
         * The map has no default, so an unmapped code such as 5 makes getValue throw
         * NoSuchElementException.
         */
        fun fromPCMtoSUP(value: Int) = map.getValue(value)
    }
}
