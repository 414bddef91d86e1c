/*
 * Wraps a remote assistance service reached through MpmNetwork: one long-lived subscription
 * delivers JSON events, and single POST requests carry method calls. Each event is parsed by its
 * name and written into eventStore, reportStore, jobStore, unJobStore or uiErrorStore, while
 * errors in the connection are written into uiErrorStore. Each request method sends its body
 * through performRASRequest, turns the reply into a typed response with a parse helper, and
 * returns null when the JSON cannot be read. The subscription token is the shared state:
 * registerForRASEvents opens the subscription only while it is empty, and unregisterForRASEvents
 * or onViewModelCleared must run before a new subscription can be opened. Analytics and survey
 * parameters are updated as side effects of dealer, access-code and unattended-job results.
 */
package app.dormelin

import androidx.lifecycle.ViewModel
import session.AppSession
import analytics.AnalyticsManager
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import meltaren.reply.eu.enums.ras.EventName
import meltaren.reply.eu.enums.ras.EventType
import meltaren.reply.eu.enums.ras.JobResult
import meltaren.reply.eu.enums.ras.JobStatus
import meltaren.reply.eu.enums.ras.JsonKeys
import meltaren.reply.eu.enums.ras.RASReportActivity
import meltaren.reply.eu.enums.ras.RASReportSeverity
import meltaren.reply.eu.enums.ras.RequestParams
import meltaren.reply.eu.enums.ras.RequestsTypes
import meltaren.reply.eu.enums.ras.Services
import meltaren.reply.eu.enums.ras.UnJobStatus
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.ras.BooleanResponse
import meltaren.reply.eu.models.ras.DealerResponse
import meltaren.reply.eu.models.ras.Event
import meltaren.reply.eu.models.ras.IntResponse
import meltaren.reply.eu.models.ras.Job
import meltaren.reply.eu.models.ras.JobListResponse
import meltaren.reply.eu.models.ras.PairingResponse
import meltaren.reply.eu.models.ras.RASReportData
import meltaren.reply.eu.models.ras.SubscriptionResponse
import meltaren.reply.eu.models.ras.UIError
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.eu.models.ras.UnJobListResponse
import meltaren.reply.eu.models.ras.UnJobStatusResponse
import meltaren.reply.help.utils.isNull
import survey.SurveyManager
import logging.Logger

/**
 * A singleton object, so the token, the held view model and the headers are shared by every caller
 * in the process.
 */
object RASEngine: RasApiClient()
{

    init {
        Logger.info("__INIT___")
    }

    /**
     * Set by setViewModel and reset to null by onViewModelCleared.
     */
    private var viewModel: ViewModel? = null

    /**
     * The same header map goes on the event subscription and on every request built in
     * performRASRequest.
     */
    private val headers = mapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/json",
        "Accept-Charset" to "utf-8")

    /**
     * Clears whatever view model is held, whichever one is passed in, and closes the subscription
     * before the stores are emptied. A screen that subscribes afterwards therefore starts with no
     * stale event, error or report.
     */
    fun onViewModelCleared(viewModel: ViewModel)
    {
        Logger.info("onViewModelCleared")

        // unsubscribe ras
        this.unregisterForRASEvents()
        this.viewModel = null

        // reset the stores
        eventStore.value = (null)
        uiErrorStore.value = (null)
        reportStore.value = (null)
    }

    fun setViewModel(viewModel: ViewModel)
    {
        this.viewModel = viewModel
    }

    /**
     * An empty string means no subscription is open. Any other value is the handle that
     * startSubscription returned and that unsubscribe takes back.
     */
    private var token: String = ""

    /**
     * Opens at most one subscription. A second call while the token is set only reports
     * SOCKET_ALREADY_OPEN and returns, so the caller must unregister first.
     */
    fun registerForRASEvents(scope: CoroutineScope)
    {
        // check if the token is already set

        if(this.token.isNotEmpty())
        {
            Logger.info("registerForRASEvents: token isNotEmpty")
            uiErrorStore.value = (UIError.SOCKET_ALREADY_OPEN)

            return
        }

        Logger.info("performing subscription")

        // The token is assigned as soon as startSubscription returns. The completion and onClose
        // lambdas run later, once for each message and on each close.
        this.token =
            MpmNetwork.startSubscription(
                service = "ras/" + Services.EVENTS.value,
                headers = headers,
                scope = scope,
                completion = { success, data ->

                    // check if the previous error was a retrying, clear in caso of
                    if(uiErrorStore.value == UIError.RETRYING)
                    {
                        // Any message that arrives, even an empty or failed one, ends the RETRYING
                        // state. Other error values are left for the UI to show.
                        uiErrorStore.value = (UIError.NONE)
                    }

                    // parsing the JSON response

                    val str = String(data)

                    if(success && str.isNotEmpty())
                    {
                        // Only read after the try block succeeds, because the catch returns from
                        // the lambda before json could be used while unassigned.
                        lateinit var json: JSONObject

                        try
                        {
                            // trying to create the JSON object

                            json = JSONObject(str)
                        }
                        catch(ex: JSONException)
                        {
                            Logger.error(ex, "Exception parsing JSON: $str")

                            // Unreadable text is shown as a parsing error and that single message
                            // is dropped. The subscription stays open for the next one.
                            uiErrorStore.value = (UIError.PARSING_RESPONSE)

                            return@startSubscription
                        }

                        // A message without a name field is logged and ignored, and no UI error is
                        // set.
                        var eventNameKey = ""
                        try
                        {
                            // Check event type
                            eventNameKey = json.getString(JsonKeys.NAME.value)
                        }
                        catch(ex: JSONException)
                        {
                            Logger.error(ex, "New event occurred but JSON was badly formatted")
                            return@startSubscription
                        }


                        // Determine which event has occurred  by getting type value from

                        val eventName: EventName = try
                        {
                            // fromValue throws NoSuchElementException for a name the enum does not
                            // know. Such events are logged as warnings and skipped, so new server
                            // events do not break the stream.
                            EventName.fromValue(eventNameKey)
                        }
                        catch(ex: NoSuchElementException)
                        {
                            Logger.warn("New unhandled event occurred: $eventNameKey")
                            // Not catched events
                            return@startSubscription
                        }

                        when (eventName)
                        {
                            // The name is read again here although eventName already holds it.
                            // An unknown type value from EventType.fromValue is caught below and
                            // the event is skipped.
                            EventName.CONNECTION_STATUS_CHANGED ->
                            {
                                try {
                                    val type = EventType.fromValue(json.getString(JsonKeys.TYPE.value))
                                    val name = EventName.fromValue(json.getString(JsonKeys.NAME.value))

                                    // The data object is turned into event data by
                                    // parseConnectionData. If the type, name or data is missing,
                                    // the JSONException below is logged and eventStore keeps its
                                    // old value.
                                    val jsonData = json.getJSONObject(JsonKeys.DATA.value)
                                    val evData = parseConnectionData(jsonData)
                                    eventStore.value = (Event(type, name, evData))
                                    // A change in connection status also clears any pending
                                    // activity report, so a report from the previous connection is
                                    // not shown against the new one.
                                    reportStore.value = (null)


                                } catch (ex: JSONException) {
                                    Logger.error("Received but CONNECTION_STATUS_CHANGED but JSON was badly formatted")
                                } catch (ex: NoSuchElementException) {
                                    Logger.warn("Received CONNECTION_STATUS_CHANGED with an unknown value")
                                }

                            }

                            EventName.JOB_INFO_CHANGED ->
                            {
                                try
                                {
                                    val jsonData = json.getJSONObject(JsonKeys.DATA.value)
                                    // The job id, progress and report are all read before the
                                    // call. If any key is missing or has the wrong type,
                                    // JSONException is thrown first and the job store is not
                                    // touched.
                                    jobStore.updateJobProgress(
                                        jobId = jsonData.getInt(JsonKeys.JOB_ID.value),
                                        progress = jsonData.getInt(JsonKeys.PROGRESS.value),
                                        report = jsonData.getString(JsonKeys.REPORT_ACTIVITY.value))


                                } catch (ex: JSONException) {
                                    Logger.error("Received but JOB_INFO_CHANGED but JSON was badly formatted")
                                }
                            }

                            EventName.RUNNING_JOBS_LIST_CHANGED ->
                            {
                                // The list is fetched again in full instead of being patched from
                                // the event. The Boolean that getRASJobs returns is ignored here.
                                getRASJobs()
                            }

                            EventName.REPORT_ACTIVITY_CHANGED ->
                            {
                                try
                                {
                                    val jsonData = json.getJSONObject(JsonKeys.DATA.value)

                                    // A value unknown to the enum fromValue calls is caught below
                                    // and the report is skipped.
                                    reportStore.value = (RASReportData(
                                        RASReportActivity.fromValue(jsonData.getString(JsonKeys.ACTIVITY_ID.value)) ,
                                        RASReportSeverity.fromValue(jsonData.getString(JsonKeys.ACTIVITY_SEVERITY.value)) ,
                                        jsonData.getString(JsonKeys.ACTIVITY_EXTRA.value)
                                    ))


                                }
                                catch(ex: JSONException)
                                {
                                    Logger.error("Received but REPORT_ACTIVITY_CHANGED but JSON was badly formatted")
                                }
                                catch(ex: NoSuchElementException)
                                {
                                    Logger.warn("Received REPORT_ACTIVITY_CHANGED with an unknown value")
                                }
                            }

                            EventName.UNATTENDED_JOB_INFO_CHANGED ->
                            {
                                try {
                                    Logger.tag("RASU").info("Received UNATTENDED_JOB_INFO_CHANGED event")
                                    val jsonData = json.getJSONObject(JsonKeys.DATA.value)
                                    Logger.tag("RASU").info("UNATTENDED_JOB_INFO_CHANGED data: $jsonData")

                                    // The job is built from the whole data object. Both kinds of
                                    // exception that can come up while building or checking it are
                                    // caught below.
                                    val unJob = UnJob(jsonData)

                                    // report the outcome of a finished unattended job
                                    if(unJob.status == UnJobStatus.TERMINATED)
                                    {
                                        // Only a TERMINATED status is reported to analytics and
                                        // the survey. Any result other than SUCCESS counts as a
                                        // failure, for example a terminated job with any other
                                        // result sends false.
                                        val succeeded = unJob.result == JobResult.SUCCESS

                                        AnalyticsManager.sendURasUpdateCompleted(succeeded)

                                        SurveyManager.setCompletedParameter(succeeded,
                                            SurveyManager.ParameterKey.OVER_AIR_UPDATE_COMPLETED,
                                            SurveyManager.ParameterKey.OVER_AIR_UPDATE_FAILED,
                                            SurveyManager.ActionKind.OVER_AIR_UPDATE)
                                    }

                                    // The store is updated for every status, and after the
                                    // analytics calls for a terminated job.
                                    unJobStore.value = (unJob)
                                }
                                catch(ex: JSONException)
                                {
                                    Logger.error("Received but UNATTENDED_JOB_INFO_CHANGED but JSON was badly formatted")
                                }
                                catch(ex: NoSuchElementException)
                                {
                                    Logger.warn("Received UNATTENDED_JOB_INFO_CHANGED with an unknown value")
                                }
                            }
                        }
                    }
                },
                onClose = { error ->

                    uiErrorStore.value = (when(error)
                    {
                        // WaitingRetry means the network layer will reconnect, so the UI shows
                        // RETRYING and the token is kept. Any other close shows GENERAL_ERROR and
                        // empties the token.
                        MpmNetwork.NetworkError.WaitingRetry -> UIError.RETRYING
                        else -> UIError.GENERAL_ERROR
                    })
                    // A subscription closed for good is dropped, so a later registration opens a new one.
                    if (error != MpmNetwork.NetworkError.WaitingRetry) this.token = ""
                }
            )

        Logger.info("pendingToken: ${this.token}")
    }

    fun unregisterForRASEvents()
    {
        Logger.info("unregisterForRASEvents")

        // The current token is passed even when it is already empty, and is then cleared so that
        // registerForRASEvents can subscribe again.
        MpmNetwork.unsubscribe(listOf(this.token))
        this.token = ""
    }

    /**
     * Every job in the recent list is marked TERMINATED here, so a status sent in the payload is
     * overwritten. Returns null if the reply cannot be parsed.
     */
    private suspend fun getRecentJobList(): JobListResponse?
    {
        val jobList = this.performRASRequest(RequestsTypes.GET_RECENT_JOB_LIST)

        try {
            // create the response object
            val jobListResp = this.parseJobListResponse(jobList)

            // set all jobs status in terminated
            for (job in jobListResp.result.values)
            {
                job.jobStatus = JobStatus.TERMINATED
            }

            return jobListResp
        }
        catch (ex: JSONException)
        {
            Logger.error(ex, "getRecentJobList")

            return null
        }
    }

    /**
     * Mirrors getRecentJobList but marks every job RUNNING. Returns null on a parse failure.
     */
    private suspend fun getRunningJobList(): JobListResponse?
    {
        val jobList = this.performRASRequest(RequestsTypes.GET_RUNNING_JOB_LIST)

        try {
            // create the response object
            val jobListResp = this.parseJobListResponse(jobList)

            // set all jobs status in running
            for (job in jobListResp.result.values)
            {
                job.jobStatus = JobStatus.RUNNING
            }

            return jobListResp
        }
        catch (ex: JSONException)
        {
            Logger.error(ex, "getRunningJobList")

            return null
        }
    }

    /**
     * Merges both lists by job id, with recent jobs taking priority. For example, recent {1, 2}
     * and running {2, 3} give 1 and 2 as TERMINATED and 3 as RUNNING.
     */
    suspend fun getRASJobs(): Boolean
    {
        val jobMap = hashMapOf<Int, Job>()

        val recentJobList = getRecentJobList()
        if(recentJobList.isNull())
        {
            return false
        }

        // The non-null assertion holds because the isNull check above has already returned on
        // null.
        jobMap.putAll(recentJobList!!.result)

        // The running list is requested only after the recent list parsed, so a failure in either
        // one returns false and leaves jobStore unchanged.
        val runningJobList = getRunningJobList()
        if(runningJobList.isNull())
        {
            return false
        }

        for (job in runningJobList!!.result)
        {
            if (!jobMap.containsKey(job.key))
            {
                jobMap[job.key] = job.value
            }
        }

        // An empty merge also returns false, and the store keeps the jobs it held before instead
        // of being emptied.
        if(jobMap.isEmpty())
        {
            return false
        }

        // update the job store
        jobStore.updateJobs(jobMap)

        return true
    }

    suspend fun getSubscriptionSummary(): SubscriptionResponse?
    {
        // The same pattern is used by the request methods below: send the request, parse the
        // reply, and on JSONException log it and return null.
        val subRes = this.performRASRequest(RequestsTypes.GET_SUBSCRIPTION_SUMMARY)

        try {
            return this.parseSubscriptionResponse(subRes)
        } catch (ex: JSONException) {
            Logger.error(ex, "getSubscriptionSummary")
        }

        return null
    }

    suspend fun initRTE(): BooleanResponse?
    {
        val resp = this.performRASRequest(RequestsTypes.INIT_RTE)

        try {
            return this.parseBooleanResponse(resp)
        } catch (ex: JSONException) {
            Logger.error(ex, "initRTE")
        }

        return null
    }

    suspend fun getRASDealerInfo(): DealerResponse?
    {
        val dealerRes = this.performRASRequest(RequestsTypes.GET_DEALER_INFO)

        try {
            return this.parseDealerResponse(dealerRes)
        } catch (ex: JSONException) {
            Logger.error(ex, "getRASDealerInfo")
        }

        return null
    }

    suspend fun acceptRASDealer(): BooleanResponse?
    {
        val resp = this.performRASRequest(RequestsTypes.ACCEPT_DEALER_CONNECTION)

        try {
            val ret = this.parseBooleanResponse(resp)

            // The session counts as active for analytics only when result is true and errorCode is
            // 0.
            AnalyticsManager.sendRasSessionActive(ret.result && ret.errorCode == 0)

            return ret
        } catch (ex: JSONException) {
            Logger.error(ex, "acceptRASDealer")
        }

        return null
    }

    suspend fun refuseRASDealer(): BooleanResponse?
    {
        val resp = this.performRASRequest(RequestsTypes.REFUSE_DEALER_CONNECTION)

        try {
            return this.parseBooleanResponse(resp)
        } catch (ex: JSONException) {
            Logger.error(ex, "refuseRASDealer")
        }

        return null
    }

    /** Request a disconnection from the Dealer */
    suspend fun closeRASRequest(): BooleanResponse
    {
        val resp = this.performRASRequest(RequestsTypes.DISCONNECT)

        try
        {
            val ret = this.parseBooleanResponse(resp)

            // Aborted is reported as true only when the server confirmed the disconnection with
            // result true and errorCode 0.
            AnalyticsManager.sendRasSessionAborted(ret.result && ret.errorCode == 0)

            return ret
        }
        catch (ex: JSONException)
        {
            Logger.error(ex, "closeRASRequest")
        }

        // On a parse failure a BooleanResponse built from -1, -1 and false is returned instead of
        // null, so callers of closeRASRequest always receive an object.
        return BooleanResponse(-1, -1, false)
    }

    suspend fun getRASAccessCode(): PairingResponse?
    {
        val resp = this.performRASRequest(RequestsTypes.REQUEST_ACCESS_CODE)

        try {
            val ret =this.parsePairingResponse(resp)

            // Analytics looks only at errorCode here, not at the contents of the pairing response.
            AnalyticsManager.sendRasRequestCode(ret.errorCode == 0)

            return ret
        } catch (ex: JSONException) {
            Logger.error(ex, "getRASAccessCode")
        }

        return null
    }

    suspend fun checkInitialConditions(): IntResponse?
    {
        val resp = this.performRASRequest(RequestsTypes.CHECK_INITIAL_CONDITIONS)

        try {
            return this.parseIntResponse(resp)
        } catch (ex: JSONException) {
            Logger.error(ex, "checkInitialConditions")
        }

        return null
    }

    suspend fun startRASRequest(): BooleanResponse?
    {
        val resp = this.performRASRequest(RequestsTypes.START_REQUEST_ACCESS_CODE)

        try {
            return this.parseBooleanResponse(resp)
        } catch (ex: JSONException) {
            Logger.error(ex, "startRASRequest")
        }

        return null
    }

    suspend fun getUnattendedJobStatus(): UnJobStatusResponse?
    {
        val resp = this.performRASRequest(RequestsTypes.GET_UN_JOB_STATUS)

        try {
            return this.parseUnJobStatusResponse(resp)
        } catch (ex: JSONException) {
            Logger.error(ex, "getUnattendedJobStatus")
        }

        return null
    }

    /**
     * The current language id is sent with the request. A JSONException from building the params
     * or from parsing the reply ends in the same null return.
     */
    suspend fun getRasUnattendedJobs(): UnJobListResponse?
    {
        try
        {
            val data = JSONObject()
                data.put(JsonKeys.SENT_LANG_CODE.value, AppSession.instance.currentLanguageId)

            val resp = this.performRASRequest(RequestsTypes.GET_UN_JOB_LIST, data)
            return this.parseUnJobListResponse(resp)
        }
        catch (ex: JSONException)
        {
            Logger.error(ex, "getRasUnattendedJobs")
        }

        return null
    }

    /* Start an unattended upgrade rjob */
    suspend fun startUnattendedJob(unJobId: String, authData: String): BooleanResponse?
    {
        try
        {
            val data = JSONObject()
                data.put(JsonKeys.START_UN_JOB_ID.value, unJobId)
                // The auth type is always the literal JWTTOKEN, and authData is passed through
                // unchanged as the auth payload.
                data.put(JsonKeys.START_UN_JOB_AUTH_TYPE.value, "JWTTOKEN")
                data.put(JsonKeys.START_UN_JOB_AUTH_DATA.value, authData)
                data.put(JsonKeys.SENT_LANG_CODE.value, AppSession.instance.currentLanguageId)

            val resp = this.performRASRequest(RequestsTypes.START_UN_JOB, data)
            val ret = this.parseBooleanResponse(resp)

            // The start is recorded as successful only when errorCode is 0.
            AnalyticsManager.sendURasUpdateStarted(ret.errorCode == 0)

            // A failed start is written to the survey with the same keys that the TERMINATED event
            // handler uses. A job that never starts is therefore still counted as a failed update.
            if(ret.errorCode != 0)
            {
                SurveyManager.setCompletedParameter(false,
                    SurveyManager.ParameterKey.OVER_AIR_UPDATE_COMPLETED,
                    SurveyManager.ParameterKey.OVER_AIR_UPDATE_FAILED,
                    SurveyManager.ActionKind.OVER_AIR_UPDATE)
            }

            return ret
        }
        catch (ex: JSONException)
        {
            Logger.error(ex, "startUnattendedJob")
            return null
        }
    }

    /**
     * The job id is passed as the params value itself, not wrapped in an object or array. The
     * reply is only logged, and nothing is returned or stored.
     */
    suspend fun restartJob(jobID: Int)
    {
        val resp = this.performRASRequest(RequestsTypes.RESTART_JOB, jobID)
        Logger.info("Resp of restartJob with id $jobID: $resp")
    }

    /**
     * Builds the request body from the method name, a random id and the params, then POSTs it to
     * the requests service under the ras path. A null params becomes an empty JSONArray, so a call
     * such as GET_RECENT_JOB_LIST with no params sends "params": [].
     */
    override suspend fun performRASRequest(type: RequestsTypes, params: Any?): String
    {
        val req = JSONObject()
            req.put(RequestParams.METHOD.value, type.value)
            // nextInt(9999) gives an id from 0 to 9998. Nothing here checks that ids differ
            // between calls or matches a reply against its id.
            req.put(RequestParams.ID.value, Random().nextInt(9999))

            if(params != null)
            {
                req.put(RequestParams.PARAMS.value, params)
            }
            else
            {
                req.put(RequestParams.PARAMS.value, JSONArray())
            }

        val servicePath = "ras/" + Services.REQUESTS.value

        // Only the second element of the returned pair is used, decoded as UTF-8. The first
        // element is not looked at here, so an error reply reaches the callers as text that they
        // may fail to parse.
        return MpmNetwork.performRequest(
            service = servicePath,
            method = MpmNetwork.RequestMethod.POST,
            headers = this.headers,
            body = req
        ).second.toString(Charsets.UTF_8)
    }
}
