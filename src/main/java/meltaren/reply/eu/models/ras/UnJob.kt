/*
 * The secondary constructor builds an UnJob from one JSON object. Only the id is required:
 * getString throws JSONException when it is missing. The other fields fall back to defaults: text
 * fields to "", status to READY, progress to 0, task to INITIALIZING and result to NOT_APPLICABLE,
 * while the nullable fields become null. Enum fields go through each enum's fromValue or fromCode.
 */
package meltaren.reply.eu.models.ras

import java.util.Date

import org.json.JSONObject

import meltaren.reply.eu.enums.ras.JobResult
import meltaren.reply.eu.enums.ras.JsonKeys
import meltaren.reply.eu.enums.ras.UnJobExitCode
import meltaren.reply.eu.enums.ras.UnJobStatus
import meltaren.reply.eu.enums.ras.UnJobTask
import meltaren.reply.help.utils.DateTimeUtils

/**
 * An unattended job (a package the vehicle installs by itself), read from the RAS messages with
 * the UN_JOB_* keys.
 */
data class UnJob(
    val id: String,
    val displayName: String,
    val displayDescription: String,
    val warningInformation: String?,
    val status: UnJobStatus,
    val progress: Int,
    val taskId: UnJobTask,
    val reportActivity: String,
    val version: String,
    val duration: Double?,
    val dateReleased: Date?,
    val dateStarted: Date?,
    val dateFinished: Date?,
    val result: JobResult,
    val exitCode: UnJobExitCode?,
    val exitCodeDisplay: String?
) {
    /**
     * Duration and exit code are read only when their key exists, so an absent key gives null
     * rather than a default. getInt throws if the exit code cannot be read as a number.
     */
    constructor(json: JSONObject) : this(
        json.getString(JsonKeys.UN_JOB_ID.value),
        json.optString(JsonKeys.UN_JOB_NAME.value, ""),
        json.optString(JsonKeys.UN_JOB_DESC.value, ""),
        optString(json, JsonKeys.UN_JOB_TEXT),
        UnJobStatus.fromValue(json.optString(JsonKeys.UN_JOB_STATUS.value, UnJobStatus.READY.value)),
        json.optInt(JsonKeys.UN_JOB_PROGRESS.value, 0),
        UnJobTask.fromValue(json.optString(JsonKeys.UN_JOB_TASK_ID.value, UnJobTask.INITIALIZING.value)),
        json.optString(JsonKeys.UN_JOB_REPORT_ACTIVITY.value, ""),
        json.optString(JsonKeys.UN_JOB_VERSION.value, ""),
        if (json.has(JsonKeys.UN_JOB_DURATION.value)) json.optDouble(JsonKeys.UN_JOB_DURATION.value) else null,
        optDate(json, JsonKeys.UN_JOB_DATE_RELEASED),
        optDate(json, JsonKeys.UN_JOB_DATE_STARTED),
        optDate(json, JsonKeys.UN_JOB_DATE_FINISHED),
        JobResult.fromValue(json.optString(JsonKeys.UN_JOB_RESULT.value, JobResult.NOT_APPLICABLE.value)),
        if (json.has(JsonKeys.UN_JOB_EXIT_CODE.value)) UnJobExitCode.fromCode(json.getInt(JsonKeys.UN_JOB_EXIT_CODE.value)) else null,
        optString(json, JsonKeys.UN_JOB_EXIT_CODE_DISPLAY)
    )

    companion object {
        // Turns both an absent key and an empty string into null: "" gives null, while "abc" stays
        // "abc".
        private fun optString(json: JSONObject, key: JsonKeys): String? =
            json.optString(key.value, "").ifEmpty { null }

        // An absent or empty date gives null; any other string is parsed by
        // DateTimeUtils.parseDate with pattern P1.
        private fun optDate(json: JSONObject, key: JsonKeys): Date? =
            optString(json, key)?.let { DateTimeUtils.parseDate(it, DateTimeUtils.DateFormatPattern.P1) }
    }
}
