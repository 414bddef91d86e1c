/*
 * Maps job result strings to constants by exact match. CANCELED parses only from "Cancelled", and
 * unmatched strings throw NoSuchElementException.
 */
package meltaren.reply.eu.enums.ras

enum class JobResult(val value: String) {
    NOT_APPLICABLE("notApplicable"),
    SUCCESS("Success"),
    FAILED("Failed"),
    CANCELED("Cancelled"),
    EXCEPTION("Exception");

    companion object {
        private var map = JobResult.entries.associateBy({ it.value }, { it })
        fun fromValue(value: String) = map.getValue(value)
    }
}
