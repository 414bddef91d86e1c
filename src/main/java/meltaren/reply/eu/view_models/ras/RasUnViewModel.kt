/*
 * Drives an unattended RAS job flow: it checks start conditions, fetches the available jobs,
 * starts a chosen job and follows the running job's status, publishing each step through LiveData.
 * It registers itself with RASEngine and observes the engine's job and UI-error stores through the
 * java.util.Observable update callback. It also observes the process lifecycle, so the pause,
 * resume, online and offline overrides register or drop RAS events and re-query the job status.
 * Coroutine results are written to LiveData inside scope, and onCleared undoes the registrations
 * made in init.
 */
package meltaren.reply.eu.view_models.ras

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvera.easyway.R
import app.dialogs.MessageDialog
import kotlinx.coroutines.launch
import app.dormelin.RASEngine
import app.dormelin.RasApiClient as RasStores
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ras.JobResult
import meltaren.reply.eu.enums.ras.RasUnStatus
import meltaren.reply.eu.enums.ras.UnJobStatus
import meltaren.reply.eu.models.ras.UIError
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.help.utils.isNull
import meltaren.reply.help.utils.isTrue
import meltaren.reply.eu.view_models.BaseViewModel
import survey.SurveyManager
import timber.log.Timber
import java.util.Observable

class RasUnViewModel : BaseViewModel() {

    private val rasEngine: RASEngine = RASEngine
    var status = RasUnStatus.NOT_APPLICABLE
    var uiError = UIError.NONE
        private set
    /**
     * Set to true whenever the status is re-fetched after a connection change or recovery;
     * getUnattendedJobs sets it to whether the returned job list is empty.
     */
    var refreshNeeded = true

    private val statusLiveData = MutableLiveData<RasUnStatus>()
    private val jobsLiveData = MutableLiveData<List<UnJob>>()
    private val selectedJobLiveData = MutableLiveData<UnJob>()
    private val jobLiveData = MutableLiveData<UnJob>()

    val updatesReadyEvent = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Boolean>()

    /**
     * Holds the errorCode or condition result of the last failed condition check or start request;
     * nothing in this class clears it after a later success.
     */
    var lastErrorCode: Int? = null

    /**
     * Registration order is mirrored in onCleared. The ProcessLifecycleOwner observer lets
     * app-wide pause and resume reach this view model.
     */
    init {
        rasEngine.setViewModel(this)
        rasEngine.unJobStore.addObserver(this)
        rasEngine.uiErrorStore.addObserver(this)
        startObservingPrimary()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Timber.tag("RASU").d("VM init")
    }


    override fun onAppPaused() {
        rasEngine.unregisterForRASEvents()
    }

    /**
     * Only a connection error is cleared here, so a RETRYING error survives. The status is then
     * always re-fetched with the INITIALIZING state shown.
     */
    override fun onOnline() {
        initRepository()
        if (uiError == UIError.CONNECTION_ERROR)
            uiError = UIError.NONE
        refreshNeeded = true
        fetchUnattendedJobStatus()
    }

    override fun onOffline() {
        rasEngine.unregisterForRASEvents()
        handleError(UIError.CONNECTION_ERROR)

    }

    /**
     * A status re-fetch happens only when no job is tracked yet or an error was pending. uiError
     * is reset right away, but the launched fetch can set it again if the request fails.
     */
    override fun onAppResumed() {
        if (networkConnected) {
            initRepository()
            if (jobLiveData.value.isNull() || uiError != UIError.NONE) {
                refreshNeeded = true
                fetchUnattendedJobStatus()
            }
            uiError = UIError.NONE
            return
        }
        handleError(UIError.CONNECTION_ERROR)
    }

    /**
     * When refresh is false, the current status is left alone instead of being reset to
     * INITIALIZING. The update callback uses this for terminated jobs. A null response or a
     * non-zero errorCode is treated as a connection error.
     */
    private fun fetchUnattendedJobStatus(refresh: Boolean = true) {
        Timber.tag("RASU").d("VM requesting unattendedJobStatus")
        if (refresh) statusLiveData.value = RasUnStatus.INITIALIZING
        scope.launch {
            val response = rasEngine.getUnattendedJobStatus() ?: run {
                handleError(UIError.CONNECTION_ERROR)
                return@launch
            }
            if (response.errorCode != 0) {
                Timber.e("getUnattendedJobStatus -> unexpected error code: ${response.errorCode}")
                handleError(UIError.CONNECTION_ERROR)
                return@launch
            }
            Timber.tag("RASU").d("getUnattendedJobStatus: received job status response")

            // With no job, the job list is fetched. A RUNNING job is published. A TERMINATED job
            // is published only if a job was already tracked; otherwise the list is fetched. Any
            // other status is ignored.
            val job = response.job
            if (job == null) getUnattendedJobs() else
                when (job.status) {
                    UnJobStatus.RUNNING -> jobLiveData.value = job
                    UnJobStatus.TERMINATED -> {
                        if (jobLiveData.value != null) jobLiveData.value = job
                        else getUnattendedJobs()
                    }
                    else -> Unit
                }
        }
    }

    /**
     * UI-error updates that are not UIError values are dropped. NONE triggers a refresh only while
     * the shown status is CONNECTION_ERROR; any other status is left as is.
     */
    override fun update(observable: Observable?, data: Any?) {
        super.update(observable, data)
        if (observable is RasStores.UiErrorStore) {
            if (data !is UIError) return
            Timber.tag("RASU").w("VM received error update = ${data.name}")
            if (data != UIError.NONE) handleError(data)
            else
                if (statusLiveData.value == RasUnStatus.CONNECTION_ERROR) {
                    refreshNeeded = true
                    fetchUnattendedJobStatus()
                }
            return
        }
        // Any update that is not an UnJob, null included, clears the tracked job.
        if (observable is RasStores.UnJobStore) {
            if (data !is UnJob) {
                jobLiveData.value = null
                return
            }
            Timber.tag("RASU").d("VM received unattended job update")
            // A terminated job is re-queried so the final status comes from the service
            if (data.status == UnJobStatus.TERMINATED) fetchUnattendedJobStatus(false)
            else
                jobLiveData.value = data
            return
        }
    }


    /**
     * Only CONNECTION_ERROR and RETRYING change state, and both show the CONNECTION_ERROR status.
     * For example, RETRYING sets uiError to RETRYING and the status to CONNECTION_ERROR. Every
     * other value returns with no effect.
     */
    private fun handleError(uiErr: UIError) {
        val status = when (uiErr) {
            UIError.CONNECTION_ERROR -> {
                UIError.CONNECTION_ERROR
            }
            UIError.RETRYING -> UIError.RETRYING
            else -> return
        }
        uiError = status
        statusLiveData.value = RasUnStatus.CONNECTION_ERROR
    }

    /**
     * A null response is only logged and leaves the status unchanged. On success, the tracked job
     * becomes the currently selected job, whichever jobId was sent.
     */
    private fun sendStartRequest(jobId: String, token: String) = scope.launch {
        val resp = rasEngine.startUnattendedJob(jobId, token) ?: run {
            Timber.tag("RASU").e("startUnattendedJob: resp was null !!!")
            return@launch
        }
        if (resp.errorCode == 0) {
            Timber.tag("RASU").d("startUnattendedJob: succeed")
            jobLiveData.value = selectedJobLiveData.value
            statusLiveData.value = RasUnStatus.UPDATING
            return@launch
        }
        Timber.tag("RASU").w("startUnattendedJob: returned unhandled error code = ${resp.errorCode}")
        lastErrorCode = resp.errorCode
        statusLiveData.value = RasUnStatus.CONDITIONS_CHECK_FAILED
    }

    private fun initRepository() {
        rasEngine.registerForRASEvents(scope)
    }

    /**
     * There are two failure levels: errorCode reports the request itself, and result reports the
     * conditions. For example, errorCode 0 with result 3 stores 3 in lastErrorCode and shows
     * CONDITIONS_CHECK_FAILED. A null response is handled as a connection error.
     */
    fun checkConditions() = scope.launch {
        statusLiveData.value = RasUnStatus.CHECKING_CONDITIONS
        val resp = rasEngine.checkInitialConditions() ?: run {
            Timber.tag("RASU").e("checkInitialConditions resp was null !!!")
            handleError(UIError.CONNECTION_ERROR)
            return@launch
        }

        if (resp.errorCode == 0) {
            if (resp.result == 0) {
                Timber.tag("RASU").d("checkInitialConditions: succeed")
                statusLiveData.value = RasUnStatus.CONDITIONS_CHECK_PASSED
                return@launch
            }
            Timber.tag("RASU").w("checkInitialConditions: returned error result ${resp.result}")
            lastErrorCode = resp.result
            statusLiveData.value = RasUnStatus.CONDITIONS_CHECK_FAILED
            return@launch
        }
        Timber.tag("RASU").w("checkInitialConditions: returned unhandled errorCode ${resp.errorCode}")
        lastErrorCode = resp.errorCode
        statusLiveData.value = RasUnStatus.CONDITIONS_CHECK_FAILED
    }

    fun emitRefresh() {
        refreshEvent.value = true
    }

    /**
     * Reverses the init registrations and turns survey interception back on before the base
     * cleanup.
     */
    override fun onCleared() {
        Timber.tag("RASU").d("VM destroyed")
        stopObservingPrimary()
        rasEngine.unregisterForRASEvents()
        rasEngine.uiErrorStore.deleteObserver(this)
        rasEngine.unJobStore.deleteObserver(this)
        rasEngine.onViewModelCleared(this)
        SurveyManager.enableIntercept()
        super.onCleared()
    }

    /**
     * A null response shows a non-cancelable timeout dialog. Error code 99 selects the not-active
     * message, and any other non-zero code selects the service-not-available message. Both dialogs
     * use the same tag. On success, the status is set to UPDATES_READY before the job list is
     * published.
     */
    fun getUnattendedJobs() = scope.launch {
        statusLiveData.value = RasUnStatus.FETCHING_UPDATES
        val resp = rasEngine.getRasUnattendedJobs() ?: run {
            Timber.tag("RASU").w("getUnattendedJobs: resp was null !!!")
            val dialog = MessageDialog.newInstance(
                R.string.warning,
                R.string.ras_unatt_exit_timeout,
                R.string.ok
            )
            dialog.isCancelable = false
            showDialogFragment(dialog, "RAS_UN_UPDATES_FETCH_FAILED")
            return@launch
        }
        if (resp.errorCode == 0) {
            Timber.tag("RASU").d("getUnattendedJobs: succeed")
            refreshNeeded = resp.jobs.isEmpty()
            statusLiveData.value = RasUnStatus.UPDATES_READY
            jobsLiveData.value = resp.jobs
            return@launch
        }
        val resId: Int = if (resp.errorCode == 99) {
            Timber.tag("RASU")
                .w("getUnattendedJobs: some error has been occurred (errorCode = ${resp.errorCode})")
            R.string.ras_unatt_exit_not_active
        } else {
            Timber.tag("RASU")
                .w("getUnattendedJobs: some error has been occurred (errorCode = ${resp.errorCode})")
            R.string.ras_unatt_exit_service_not_available
        }
        val dialog = MessageDialog.newInstance(R.string.warning, resId, R.string.close)
        dialog.isCancelable = false
        showDialogFragment(dialog, "RAS_UN_UPDATES_FETCH_FAILED")
    }

    fun getSelectedJobLiveData() = selectedJobLiveData

    fun getJobLiveData() = jobLiveData

    fun getJobsLiveData() = jobsLiveData

    fun getStatusLiveData() = statusLiveData

    fun hasJobWarning() = jobLiveData.value?.warningInformation?.isNotEmpty().isTrue()

    fun hasSelectedJobWarning() = selectedJobLiveData.value?.warningInformation?.isNotEmpty().isTrue()

    /**
     * True only for a tracked job that is TERMINATED with a SUCCESS result; a running job or no
     * job gives false.
     */
    fun isJobSuccessful(): Boolean {
        val job = jobLiveData.value
        return job != null && job.status == UnJobStatus.TERMINATED && job.result == JobResult.SUCCESS
    }

    fun emitUpdatesReady() {
        updatesReadyEvent.value = true
    }

    fun setSelectedJob(unJob: UnJob?) {
        selectedJobLiveData.value = unJob
    }

    /**
     * With no stored RAS token, the method only logs and returns. When id is null, the selected
     * job's id is used, and the !! throws if no job is selected.
     */
    fun startUnattendedJob(id: String? = null) {
        val token = SUPApplication.getRasToken() ?: run {
            Timber.tag("RASAUTH").d("ras unattended token not found")
            return
        }
        val jobId = id ?: selectedJobLiveData.value!!.id
        sendStartRequest(jobId, token)
    }
}
