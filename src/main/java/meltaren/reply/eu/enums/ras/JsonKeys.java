/*
 * JSON field names read from and written to ras messages, grouped into session, job,
 * unattended-job, job-start, language and activity fields. getValue returns the literal key, which
 * is compared against payload fields character for character, so changing its spelling or case
 * changes which field is matched.
 */
package meltaren.reply.eu.enums.ras;

public enum JsonKeys {

    NAME("name"),
    ID("id"),
    ERROR_CODE("errorcode"),
    RESULT("result"),
    STATUS("ras_status"),
    STATUS_CHANGED_REASON("ras_status_changedReason"),
    /**
     * CONNECTED and RTE_CONNECTED share the key rte_connected, so either constant reads the same
     * field.
     */
    CONNECTED("rte_connected"),
    CURRENT_SESSION_DATE("currentRasSessionDate"),
    START_SESSION_DATE("startRasSessionDate"),
    RTE_CONNECTED("rte_connected"),
    /**
     * The pairing keys begin with an underscore, which is part of the field name.
     */
    PAIRING_CODE("_pairingCode"),
    PAIRING_TIMEOUT("_pairingCodeTimeout"),
    DEALER_NAME("dealerName"),
    TYPE("type"),
    DATA("data"),
    SUBSCRIPTION_STATE("subscritpionState"),
    DISPLAY_TEXT("displayText"),

    /**
     * JOB_ID, UN_JOB_ID and START_UN_JOB_ID all map to jobID, so looking a constant up by its key
     * string is ambiguous.
     */
    JOB_ID("jobID"),
    JOB_STATUS("jobStatus"),
    JOB_RESULT("jobResult"),
    DATE_STARTED("dateStarted"),
    DATE_FINISHED("dateFinished"),
    MORE_INFO("moreInfo"),
    ACTIVE("active"),
    PROGRESS("progress"),
    IS_INDETERMINATE("isIndeterminate"),
    CAN_TERMINATE("canTerminate"),
    IS_SUMMARY_JOB("isSummaryJob"),
    TASK_NUMBER("tasksNumber"),
    REPORT_ACTIVITY("reportActivity"),

    UN_JOB_ID("jobID"),
    UN_JOB_NAME("displayName"),
    UN_JOB_DESC("displayDescription"),
    UN_JOB_TEXT("text"),
    UN_JOB_STATUS("jobStatus"),
    UN_JOB_PROGRESS("progress"),
    UN_JOB_TASK_ID("taskID"),
    UN_JOB_REPORT_ACTIVITY("reportActivity"),
    UN_JOB_VERSION("version"),
    UN_JOB_DURATION("duration"),
    UN_JOB_DATE_RELEASED("releaseDate"),
    UN_JOB_DATE_STARTED("dateStarted"),
    UN_JOB_DATE_FINISHED("dateFinished"),
    UN_JOB_RESULT("jobResult"),
    UN_JOB_EXIT_CODE("exitCode"),
    UN_JOB_EXIT_CODE_DISPLAY("exitCodeDisplay"),

    START_UN_JOB_ID("jobID"),
    /**
     * These two keys use snake case, unlike most others here.
     */
    START_UN_JOB_AUTH_TYPE("auth_type"),
    START_UN_JOB_AUTH_DATA("auth_data"),

    SENT_LANG_CODE("langCode"),

    ACTIVITY_ID("activity"),
    ACTIVITY_SEVERITY("severity"),
    ACTIVITY_EXTRA("extra");

    /**
     * Literal JSON key, fixed per constant; several constants may share one value.
     */
    private final String value;

    JsonKeys(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
