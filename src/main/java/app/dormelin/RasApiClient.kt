/*
 * Holds the observable stores through which RAS events, UI errors, jobs, UnJob items and reports
 * reach observers, and turns raw JSON response strings into typed response models. A subclass
 * supplies performRASRequest, which returns the raw response text, and the protected parse methods
 * then build models from it. Each response parser reads top-level id and errorCode plus a result
 * field whose shape differs per call. Parsing relies on org.json getters, so a missing or mistyped
 * required key throws JSONException out of the parser. The job store is shared mutable state whose
 * two update methods lock on the store itself.
 */
package app.dormelin

import java.util.Calendar
import java.util.HashMap
import java.util.Observer
import org.json.JSONException
import org.json.JSONObject
import meltaren.reply.eu.enums.ras.JsonKeys
import meltaren.reply.eu.enums.ras.RASChangedReason
import meltaren.reply.eu.enums.ras.RASConnectionStatus
import meltaren.reply.eu.enums.ras.RequestsTypes
import meltaren.reply.eu.models.ras.BooleanResponse
import meltaren.reply.eu.models.ras.DealerInfo
import meltaren.reply.eu.models.ras.DealerResponse
import meltaren.reply.eu.models.ras.Event
import meltaren.reply.eu.models.ras.IntResponse
import meltaren.reply.eu.models.ras.Job
import meltaren.reply.eu.models.ras.JobListResponse
import meltaren.reply.eu.models.ras.PairingInfo
import meltaren.reply.eu.models.ras.PairingResponse
import meltaren.reply.eu.models.ras.RASConnectionData
import meltaren.reply.eu.models.ras.RASReportData
import meltaren.reply.eu.models.ras.SubscriptionResponse
import meltaren.reply.eu.models.ras.UIError
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.eu.models.ras.UnJobListResponse
import meltaren.reply.eu.models.ras.UnJobStatusResponse
import meltaren.reply.help.utils.DateTimeUtils
import logging.Logger
import util.observable.ObservableValue

abstract class RasApiClient : JsonHolder() {
    class EventStore : ObservableValue<Event>()
    class UiErrorStore : ObservableValue<UIError>()
    class ReportStore : ObservableValue<RASReportData>()

    /**
     * Keeps the active jobs keyed by job ID, starting from an empty map; both update methods are
     * synchronized on this store, so a progress update cannot interleave with a full map swap.
     */
    class JobStore : ObservableValue<HashMap<Int, Job>>(HashMap()) {
        @Synchronized
        fun updateJobs(jobs: HashMap<Int, Job>) {
            // Replaces the whole map rather than merging, so jobs absent from the new map are
            // dropped.
            value = (jobs)
        }

        @Synchronized
        fun updateJobProgress(jobId: Int, progress: Int, report: String) {
            // The !! assumes a non-null map, which the initial empty HashMap and updateJobs
            // provide; an unknown jobId is skipped by ?. yet observers are still notified below.
            value!![jobId]?.updateProgress(progress, report)
            // The map is mutated in place, so the changed flag is set here and observers receive
            // the same map instance.
            setChanged()
            notifyObservers(value)
        }

        override fun addObserver(observer: Observer?) {
            super.addObserver(observer)
            // A new observer gets the current jobs right away
            observer?.update(this, value)
        }
    }

    class UnJobStore : ObservableValue<UnJob>()

    /**
     * One store per kind of pushed data, public so callers can register observers on them.
     */
    val eventStore = EventStore()
    val uiErrorStore = UiErrorStore()
    val jobStore = JobStore()
    val unJobStore = UnJobStore()
    val reportStore = ReportStore()

    /**
     * Subclasses send the request and return the raw response text, which callers pass to the
     * matching parse method; data defaults to null for requests without a payload.
     */
    abstract suspend fun performRASRequest(requestType: RequestsTypes, data: Any? = null): String

    private fun parseDealerInfo(json: JSONObject): DealerInfo {
        return DealerInfo(
                dealerName = json.getString(JsonKeys.DEALER_NAME.value)
        )
    }

    private fun parsePairingInfo(json: JSONObject): PairingInfo {
        return PairingInfo(
                code = json.getString(JsonKeys.PAIRING_CODE.value),
                codeTimeout = json.getInt(JsonKeys.PAIRING_TIMEOUT.value)
        )
    }

    /**
     * The string must be valid JSON holding id, errorCode and a boolean result; any missing or
     * wrongly typed key throws JSONException.
     */
    protected fun parseBooleanResponse(response: String): BooleanResponse {
        val json = JSONObject(response)
        Logger.tag("RASU").log("jsonToBooleanResponse: json = $json")
        return BooleanResponse(
                id = json.getInt(JsonKeys.ID.value),
                errorCode = json.getInt(JsonKeys.ERROR_CODE.value),
                result = json.getBoolean(JsonKeys.RESULT.value)
        )
    }

    protected fun parseDealerResponse(response: String): DealerResponse {
        val json = JSONObject(response)
        return DealerResponse(
                id = json.getInt(JsonKeys.ID.value),
                errorCode = json.getInt(JsonKeys.ERROR_CODE.value),
                result = parseDealerInfo(json.getJSONObject(JsonKeys.RESULT.value))
        )
    }

    protected fun parseIntResponse(response: String): IntResponse {
        val json = JSONObject(response)
        Logger.tag("RASU").log("jsonToIntResponse: $response")
        return IntResponse(
                id = json.getInt(JsonKeys.ID.value),
                errorCode = json.getInt(JsonKeys.ERROR_CODE.value),
                result = json.getInt(JsonKeys.RESULT.value)
        )
    }

    /**
     * The result array is read before id and errorCode, so a response without it fails on that key
     * first.
     */
    protected fun parseJobListResponse(response: String): JobListResponse {
        val json = JSONObject(response)
        val jobs = HashMap<Int, Job>()
        val jsonJobsArray = json.getJSONArray(JsonKeys.RESULT.value)
        for (i in 0 until jsonJobsArray.length()) {
            // Each element must be a JSON object or the cast throws; every job built here is
            // marked active.
            val job = Job(jsonJobsArray.get(i) as JSONObject, isActive = true)
            // Keyed by jobID, so a repeated ID keeps only the later job: jobs with IDs 3, 7, 3
            // give a map of two entries.
            jobs[job.jobID] = job
        }
        return JobListResponse(
                id = json.getInt(JsonKeys.ID.value),
                errorCode = json.getInt(JsonKeys.ERROR_CODE.value),
                result = jobs
        )
    }

    protected fun parsePairingResponse(response: String): PairingResponse {
        val json = JSONObject(response)
        return PairingResponse(
                id = json.getInt(JsonKeys.ID.value),
                errorCode = json.getInt(JsonKeys.ERROR_CODE.value),
                result = parsePairingInfo(json.getJSONObject(JsonKeys.RESULT.value))
        )
    }

    /**
     * Takes an already parsed object rather than a response string, unlike the other protected
     * parsers.
     */
    protected fun parseConnectionData(json: JSONObject): RASConnectionData {
        // A missing or empty date falls back to the current time, and so does a date for which
        // parseDate returns null; an absent start date thus becomes the moment of parsing.
        val currentSessionDate = json.optString(JsonKeys.CURRENT_SESSION_DATE.value, "")
        val currentSessionDateInst = if (currentSessionDate.isNotEmpty())
            DateTimeUtils.parseDate(currentSessionDate, DateTimeUtils.DateFormatPattern.P1) ?: Calendar.getInstance().time
        else Calendar.getInstance().time

        val startSessionDate = json.optString(JsonKeys.START_SESSION_DATE.value, "")
        val startSessionDateInst = if (startSessionDate.isNotEmpty())
            DateTimeUtils.parseDate(startSessionDate, DateTimeUtils.DateFormatPattern.P1) ?: Calendar.getInstance().time
        else Calendar.getInstance().time

        // Status, changed reason and rteConnected stay required: getString and getBoolean throw
        // when they are absent.
        return RASConnectionData(
                status = RASConnectionStatus.fromValue(json.getString(JsonKeys.STATUS.value)),
                changedReason = RASChangedReason.fromValue(json.getString(JsonKeys.STATUS_CHANGED_REASON.value)),
                rteConnected = json.getBoolean(JsonKeys.RTE_CONNECTED.value),
                currentRasSessionDate = currentSessionDateInst,
                startRasSessionDate = startSessionDateInst
        )
    }

    /**
     * The state string sits inside the result object, so result must be an object holding the
     * subscription-state key.
     */
    protected fun parseSubscriptionResponse(response: String): SubscriptionResponse {
        val json = JSONObject(response)
        return SubscriptionResponse(
                id = json.getInt(JsonKeys.ID.value),
                errorCode = json.getInt(JsonKeys.ERROR_CODE.value),
                state = json.getJSONObject(JsonKeys.RESULT.value).getString((JsonKeys.SUBSCRIPTION_STATE.value))
        )
    }

    protected fun parseUnJobListResponse(response: String): UnJobListResponse {
        val json = JSONObject(response)
        Logger.tag("RASU").log("jsonToUnJobListResponse: $response")
        val jsonJobsArray = json.getJSONArray(JsonKeys.RESULT.value)

        // Unlike the job list, entries keep the array order and repeated jobs are not merged.
        val jobs = mutableListOf<UnJob>()
        for (i in 0 until jsonJobsArray.length()) {
            jobs.add(UnJob(jsonJobsArray.get(i) as JSONObject))
        }
        return UnJobListResponse(
                id = json.getInt(JsonKeys.ID.value),
                errorCode = json.getInt(JsonKeys.ERROR_CODE.value),
                jobs = jobs
        )
    }

    protected fun parseUnJobStatusResponse(response: String): UnJobStatusResponse {
        val json = JSONObject(response)
        Logger.tag("RASU").log("jsonToUnJobStatusResponse: $response")
        return UnJobStatusResponse(
                id = json.getInt(JsonKeys.ID.value),
                errorCode = json.getInt(JsonKeys.ERROR_CODE.value),
                job = try {
                    // A missing or non-object result, or any JSONException thrown while building
                    // the UnJob, yields a null job; id and errorCode stay required.
                    UnJob(json.getJSONObject(JsonKeys.RESULT.value))
                } catch (exc: JSONException) {
                    null
                }
        )
    }
}
