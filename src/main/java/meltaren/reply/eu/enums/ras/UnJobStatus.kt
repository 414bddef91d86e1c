/*
 * Looks up a job status by its exact, case-sensitive string, and fromValue throws
 * NoSuchElementException for any other string.
 */
package meltaren.reply.eu.enums.ras

enum class UnJobStatus(val value: String) {
    READY ("Ready"),
    READY_PENDING ("ReadyPending"),
    RUNNING ("Running"),
    TERMINATED("Terminated");

    companion object {
        private val map = values().associateBy(UnJobStatus::value)
        fun fromValue(value: String) = map.getValue(value)
    }
}
