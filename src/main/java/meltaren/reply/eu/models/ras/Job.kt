/*
 * Models a job that the secondary constructor builds from a JSONObject, filling absent keys with
 * defaults and passing date parsing to the companion helpers. Status, result, progress and report
 * text are mutable, so a held Job can be updated in place, and updateProgress sets the last two
 * together. The other fields are fixed once the job is built.
 */
package meltaren.reply.eu.models.ras

import java.util.Date

import org.json.JSONObject

import meltaren.reply.eu.enums.ras.JobResult
import meltaren.reply.eu.enums.ras.JobStatus
import meltaren.reply.eu.enums.ras.JsonKeys
import meltaren.reply.help.utils.DateTimeUtils

/**
 * From JSON, absent task counts and progress become -1, and isActive falls back to the constructor
 * argument, which is false by default.
 */
data class Job(
    val jobID: Int,
    val displayText: String,
    var jobStatus: JobStatus,
    var jobResult: JobResult,
    val startDate: Date,
    val endDate: Date?,
    val isActive: Boolean,
    val isIndeterminate: Boolean,
    val canTerminate: Boolean,
    val isSummaryJob: Boolean,
    val tasksNumber: Int,
    var progress: Int,
    var reportActivity: String
) {
    // Constructor for JSONObject
    constructor(json: JSONObject, isActive: Boolean = false) : this(
        json.getInt(JsonKeys.JOB_ID.value),                                             // jobID
        json.optString(JsonKeys.DISPLAY_TEXT.value, ""),                        // displayText
        JobStatus.fromValue(json.optString(JsonKeys.JOB_STATUS.value, JobStatus.RUNNING.value)), // jobStatus
        JobResult.fromValue(json.optString(JsonKeys.JOB_RESULT.value, JobResult.NOT_APPLICABLE.value)), // jobResult
        parseStartDate(json),                                                           // startDate
        parseEndDate(json),                                                             // endDate
        json.optBoolean(JsonKeys.ACTIVE.value, isActive),                   // isActive
        json.optBoolean(JsonKeys.IS_INDETERMINATE.value, true),                  // isIndeterminate
        json.optBoolean(JsonKeys.CAN_TERMINATE.value, true),                // canTerminate
        json.optBoolean(JsonKeys.IS_SUMMARY_JOB.value, false),               // isSummaryJob
        json.optInt(JsonKeys.TASK_NUMBER.value, -1),                       // tasksNumber
        json.optInt(JsonKeys.PROGRESS.value, -1),                            // progress
        json.optString(JsonKeys.REPORT_ACTIVITY.value, "")                  // reportActivity
    )

    /**
     * The progress range is not checked, and since data class equality and hashCode include these
     * var fields, updating them changes both.
     */
    fun updateProgress(progress: Int, report: String) {
        this.progress = progress
        this.reportActivity = report
    }

    companion object {

        /**
         * An absent or empty started value yields the current time, as does one that DateTimeUtils
         * cannot parse, so startDate is never null.
         */
        private fun parseStartDate(json: JSONObject): Date {
            val dateStarted = json.optString(JsonKeys.DATE_STARTED.value, "")

            return if (dateStarted.isNotEmpty()) {
                DateTimeUtils.parseDate(
                    json.getString(JsonKeys.DATE_STARTED.value), DateTimeUtils.DateFormatPattern.P1
                ) ?: Date()
            } else {
                Date()
            }
        }

        /**
         * Unlike the start date, an absent, empty or unparsable finished value yields null rather
         * than the current time.
         */
        private fun parseEndDate(json: JSONObject): Date? {
            val dateFinished = json.optString(JsonKeys.DATE_FINISHED.value, "")

            return if (dateFinished.isNotEmpty()) {
                DateTimeUtils.parseDate(
                    json.optString(JsonKeys.DATE_FINISHED.value, ""),
                    DateTimeUtils.DateFormatPattern.P1
                )
            } else {
                null
            }
        }
    }
}
