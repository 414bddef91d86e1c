/*
 * Maps uppercase severity strings to constants. An unmatched string such as "Info" throws
 * NoSuchElementException from getValue.
 */
package meltaren.reply.eu.enums.ras

enum class RASReportSeverity(val value: String) {
    INFO("INFO"),
    WARNING("WARNING"),
    CRITICAL("CRITICAL");

    companion object {
        private var map = RASReportSeverity.entries.associateBy({ it.value }, { it })
        fun fromValue(value: String) = map.getValue(value)
    }
}
