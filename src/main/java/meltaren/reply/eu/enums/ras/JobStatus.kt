/*
 * Maps capitalized job status strings such as "Running" to constants. Unmatched strings, including
 * "running", throw NoSuchElementException.
 */
package meltaren.reply.eu.enums.ras

enum class JobStatus(val value: String) {
    RUNNING("Running"),
    TERMINATED("Terminated"),
    IDLE("Idle");

    companion object {
        private var map = JobStatus.entries.associateBy({ it.value }, { it })
        fun fromValue(value: String): JobStatus = map.getValue(value)
    }
}
