/*
 * Maps lowercase event name strings to constants. fromValue uses getValue with no default, so any
 * unmatched name throws NoSuchElementException, even "ReportActivity", which differs only in case.
 */
package meltaren.reply.eu.enums.ras

enum class EventName(val value: String) {
    CONNECTION_STATUS_CHANGED("connectionstatuschanged"),
    JOB_INFO_CHANGED("jobinfochanged"),
    RUNNING_JOBS_LIST_CHANGED("runningjobslistchanged"),
    REPORT_ACTIVITY_CHANGED("reportactivity"),
    UNATTENDED_JOB_INFO_CHANGED("unattendedjobinfochanged");

    companion object {
        private var map = EventName.entries.associateBy({ it.value }, { it })
        fun fromValue(value: String) = map.getValue(value)
    }
}
