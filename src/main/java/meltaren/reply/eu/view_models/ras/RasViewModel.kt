package meltaren.reply.eu.view_models.ras

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.launch
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.dormelin.RASEngine
import app.dormelin.RasApiClient
import survey.SurveyManager
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ras.RASChangedReason
import meltaren.reply.eu.enums.ras.RASConnectionStatus
import meltaren.reply.eu.enums.ras.SessionStatus
import meltaren.reply.eu.models.ras.Event
import meltaren.reply.eu.models.ras.Job
import meltaren.reply.eu.models.ras.RASConnectionData
import meltaren.reply.eu.models.ras.RASReportData
import meltaren.reply.eu.models.ras.UIError
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.isPositiveNumberDefault
import logging.Logger
import java.util.Observable
import java.util.concurrent.atomic.AtomicBoolean

class RasViewModel : BaseViewModel() {

    private val repository: RASEngine = RASEngine

    val loading = MutableLiveData<Boolean>()
    val sessionStatus = MutableLiveData<Pair<SessionStatus, UIError>>()
    val jobs = MutableLiveData<List<Job>?>()
    val reportData = MutableLiveData<RASReportData?>()
    val actionInProgress = MutableLiveData<Boolean>()
    val rteConnected = MutableLiveData<Boolean>()
    val canStartSession: MediatorLiveData<Boolean> = MediatorLiveData()
    private val rteInitializing = AtomicBoolean(false)

    var lastChangedReason: RASChangedReason
    var enabled = false
    var accessCode: String? = null
        private set
    var dealerName: String? = null
        private set

    init {
        // canStartSession is true only when the job list is non-empty and rteConnected is true;
        // each source recomputes using the current value of the other, so the order in which they
        // change does not matter.
        canStartSession.addSource(jobs) { updateCanStartFromJobs(canStartSession, it) }
        canStartSession.addSource(rteConnected) { updateCanStartFromAccess(canStartSession, it) }

        //Setup RAS repository
        repository.setViewModel(this)
        repository.jobStore().addObserver(this)
        repository.eventStore().addObserver(this)
        repository.uiErrorStore().addObserver(this)
        repository.reportStore().addObserver(this)

        // Setup RAS observers
        startObservingPrimary()
        // Start with no reason recorded so the first changed reason received always opens its
        // dialog.
        lastChangedReason = RASChangedReason.NOT_APPLICABLE

        //Add app lifecycle listener
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun startLoading() {
        loading.value = true
        repository.registerForRASEvents(scope)
    }

    /**
     * Drops the event subscription and all shown data, then resets rteInitializing so jobs are
     * fetched again after the next startLoading.
     */
    private fun stopLoading() {
        // Unregister event observers
        repository.unregisterForRASEvents()

        // Show disconnected error screen
        sessionStatus.value = Pair(SessionStatus.ERROR, UIError.CONNECTION_ERROR)
        loading.value = false
        jobs.value = null
        reportData.value = null
        rteInitializing.set(false)
    }

    // Life cycle management

    override fun onOnline() {
        startLoading()
    }

    override fun onOffline() {
        Logger.debug("PCM not connected, SKIP init")
        stopLoading()
    }

    /**
     * When offline, this shows the same error state as stopLoading but does not unregister events,
     * since onAppPaused already did.
     */
    override fun onAppResumed() {
        if(networkConnected){
            startLoading()
        } else {
            // Show error to user
            sessionStatus.value = Pair(SessionStatus.ERROR, UIError.CONNECTION_ERROR)
            loading.value = false
            this.jobs.value = null
            this.reportData.value = null
        }
    }

    override fun onAppPaused() {
        repository.unregisterForRASEvents()
        // Cleared on pause so that, after resuming, the first status with rteConnected fetches
        // jobs again.
        rteInitializing.set(false)
    }

    /**
     * Observers are removed from the shared repository singleton so it no longer calls into this
     * cleared instance, and the survey intercept is turned back on in case a session state had
     * disabled it.
     */
    override fun onCleared() {
        stopObservingPrimary()
        repository.unregisterForRASEvents()
        repository.jobStore().deleteObserver(this)
        repository.eventStore().deleteObserver(this)
        repository.reportStore().deleteObserver(this)
        repository.uiErrorStore().deleteObserver(this)

        repository.onViewModelCleared(this)
        SurveyManager.enableIntercept()
        super.onCleared()
    }

    // Observers
    override fun update(observable: Observable, arg: Any?) {
        super.update(observable, arg)

        when (observable) {
            is RasApiClient.UiErrorStore -> {
                val error = arg as UIError
                if (error != UIError.NONE) {
                    // Show error to user
                    sessionStatus.value = Pair(SessionStatus.ERROR, error)
                }
                // Loading stays visible only while the client reports RETRYING; any other value,
                // including NONE, hides it, and NONE alone leaves the session status untouched.
                loading.value = error == UIError.RETRYING
            }

            is RasApiClient.EventStore -> {
                if(arg is Event){
                    // Handle event update
                    handleStatus(arg.data)
                }
            }

            is RasApiClient.JobStore -> {
                // Handle data update

                // Filter and sort jobs
                val jobsMap = arg as? HashMap<*, *> ?: return
                // Jobs are copied so the UI never holds the store's instances, ordered newest
                // first by end date, falling back to start date for jobs still running, and only
                // jobs whose id passes isPositiveNumberDefault are kept.
                jobsMap.values
                    .map { it as Job }
                    .map { it.copy() }
                    .sortedByDescending { it.endDate?.time ?: it.startDate.time }
                    .filter { it.jobID.isPositiveNumberDefault() }
                    .let {
                        jobs.value = it
                    }
            }

            is RasApiClient.ReportStore -> {
                // Update RAS report
                if(arg !is RASReportData) {
                    this.reportData.value = null
                    return
                }
                this.reportData.value = arg
            }
        }
    }

    // H A N D L E  S T A T U S  F U N C T I O N

    private fun handleStatus(data: RASConnectionData) {
        Logger.debug("$this STATUS: ${data.status.name}")

        // rteInitializing stays true once getRASJobs returns true, so repeated statuses with
        // rteConnected do not fetch jobs again until stopLoading or onAppPaused resets the flag; a
        // false return lets the next status retry.
        if (data.rteConnected && !rteInitializing.get())
        // Use Coroutine
            scope.launch {
                rteInitializing.set(
                    repository.getRASJobs())
            }

        // Received a status for remote support connection
        if (data.status != RASConnectionStatus.NO_CONNECTION)
            rteConnected.value = true

        // Update UI status
        when (data.status) {
            // States where a technician or dealer is interacting disable the survey intercept;
            // idle, error and init states enable it again.
            RASConnectionStatus.WAITING_FOR_TECHNICIAN_TO_JOIN -> {
                SurveyManager.disableIntercept()
                requestAccessCode()
            }

            RASConnectionStatus.ACCEPT_OR_DENY_DEALER -> {
                SurveyManager.disableIntercept()
                getDealerInfo()
            }

            RASConnectionStatus.SESSION_RUNNING -> {
                SurveyManager.disableIntercept()
                sessionStatus.value = Pair(SessionStatus.SESSION_ACTIVE, UIError.NONE)
            }

            RASConnectionStatus.RECONNECTING -> {
                sessionStatus.value = Pair(SessionStatus.DEALER_DOWN, UIError.NONE)
            }

            RASConnectionStatus.RAS_PROCESS_EXCEPTION -> {
                SurveyManager.enableIntercept()
                sessionStatus.value = Pair(SessionStatus.PROCESS_EXCEPTION, UIError.GENERAL_ERROR)
            }

            RASConnectionStatus.INITIALIZING_RAS_APPLICATION -> {
                SurveyManager.enableIntercept()
                sessionStatus.value = Pair(SessionStatus.INIT_RAS_APP, UIError.NONE)
            }

            RASConnectionStatus.NO_CONNECTION -> {
                SurveyManager.enableIntercept()

                // Reasons in this list never open a dialog on NO_CONNECTION, so generic or
                // transient server and app faults only move the status screen, while every other
                // reason (including UNKNOWN_REASON) is shown to the user.
                if(data.changedReason !in arrayOf(
                        RASChangedReason.NOT_APPLICABLE,
                        RASChangedReason.RT_SERVER_NOT_RESPONDING,
                        RASChangedReason.RAS_APP_NOT_RESPONDING,
                        RASChangedReason.GENERIC_INTERNAL_ERROR)) {

                    if (data.changedReason == RASChangedReason.SUBSCRIPTION_NOT_ACTIVE) {
                        // The subscription summary is fetched before the dialog is shown, so the
                        // dialog opens only after that call returns; other reasons show the dialog
                        // at once on the main flow.
                        scope.launch {
                            repository.getSubscriptionSummary()

                            showChangedReasonDialog(data.changedReason)
                        }
                    } else {
                        showChangedReasonDialog(data.changedReason)
                    }
                }

                if (data.rteConnected)
                {   // Show available jobs
                    // rteConnected becomes true on any status other than NO_CONNECTION, so a
                    // NO_CONNECTION with RTE up goes to START_PROGRESSION only after an earlier
                    // status was seen; on the first NO_CONNECTION the disclaimer is asked for
                    // instead.
                    if(rteConnected.value == true)
                        sessionStatus.value =  Pair(SessionStatus.START_PROGRESSION, UIError.NONE)
                    else sessionStatus.value =  Pair(SessionStatus.ACCEPT_DISCLAIMER, UIError.NONE)
                }
                else {
                    // Start / Init RTE
                    sessionStatus.value = Pair(SessionStatus.INIT_RTE, UIError.NONE)

                    // Init RTE
                    initRTE()
                }
            }

            RASConnectionStatus.CHECK_INITIAL_CONDITION -> {
                SurveyManager.disableIntercept()
                sessionStatus.value = Pair(SessionStatus.CHECK_INITIAL_CONDITION, UIError.NONE)
            }

            RASConnectionStatus.REQUESTING_ACCESS_CODE -> {
                SurveyManager.disableIntercept()
                lastChangedReason = RASChangedReason.NOT_APPLICABLE
                sessionStatus.value = Pair(SessionStatus.REQUESTING_ACCESS_CODE, UIError.NONE)
            }

            RASConnectionStatus.UNKNOWN_STATUS -> {
                Logger.info("$this: handleStatus: Received unknown RAS status: ${data.status.unknown}")
            }
        }
    }

    private fun updateCanStartFromAccess(
        canStartSession: MediatorLiveData<Boolean>,
        it: Boolean?
    ) {
        canStartSession.value = it == true && jobs.value?.isNotEmpty() == true
    }

    private fun updateCanStartFromJobs(
        canStartSession: MediatorLiveData<Boolean>,
        it: List<Job>?
    ) {
        canStartSession.value =
            it?.isNotEmpty() == true && rteConnected.value == true
    }

    // A C T I O N S  F U N C T I O N S
    // Init
    private fun initRTE() = scope.launch {

        val dto = repository.initRTE()

        // Success needs both result true and errorCode 0; a null dto counts as failure. The
        // outcome is only logged, and the UI follows the next status event.
        if (dto?.result == true && dto.errorCode == 0)
            Logger.debug("initRTE: request has been accepted")
        else
            Logger.debug("initRTE: some error has been occurred")
    }

    private fun getDealerInfo() = scope.launch {

        val dto = repository.getRASDealerInfo()

        // Only errorCode is checked here; the dealer name is stored before the status change so
        // observers of ACCEPT_DEALER can read it.
        if (dto?.errorCode == 0) {
            Logger.debug("getDealerInfo: request has been accepted")
            dealerName = dto.result.dealerName
            sessionStatus.value = Pair(SessionStatus.ACCEPT_DEALER, UIError.NONE)
        } else
            Logger.debug("getDealerInfo: some error has been occurred")
    }

    private fun requestAccessCode() = scope.launch {

        val dto = repository.getRASAccessCode()

        if (dto?.errorCode == 0) {
            Logger.debug("requestAccessCode: request has been accepted")
            // The code is stored before GENERATED_CODE is posted so the screen reacting to that
            // status finds it set.
            accessCode = dto.result.code
            sessionStatus.value = Pair(SessionStatus.GENERATED_CODE, UIError.NONE)
        } else
            Logger.debug("requestAccessCode: some error has been occurred")
    }

    private fun showChangedReasonDialog(
        reason: RASChangedReason,
        list: ArrayList<String>? = null
    ) {
        // Don't duplicate informative dialog (eg. low battery) with same reason
        if (lastChangedReason == reason)
            return

        // UNKNOWN_REASON carries its own text and becomes a formatted String; every other reason
        // maps to a string resource id, which is why res is typed Any and split on Int below.
        val res: Any = if(reason == RASChangedReason.UNKNOWN_REASON) {
            getFormattedString(SUPApplication.instance,
                R.string.ras_error_process_unknown, reason.unknown!!)
        } else
            when (reason) {
                RASChangedReason.SUBSCRIPTION_NOT_ACTIVE -> R.string.ras_error_subscription_not_active
                RASChangedReason.VEHICLE_NOT_SAFE -> R.string.ras_error_vehicle_not_safe
                RASChangedReason.VEHICLE_NOT_SAFE_KEY_OFF -> R.string.ras_error_key_off
                RASChangedReason.VEHICLE_NOT_SAFE_ENGINE_ON -> R.string.ras_error_engine_on
                RASChangedReason.LOW_BATTERY -> R.string.ras_error_low_battery
                RASChangedReason.LOW_MODEM_SIGNAL -> R.string.ras_error_low_signal
                RASChangedReason.DEALER_DISCONNECTED -> R.string.ras_error_dealer_disconnected
                RASChangedReason.RAS_CONNECTION_FAILED -> R.string.ras_error_connection_failed
                RASChangedReason.RAS_AUTHENTICATION_FAILED -> R.string.ras_error_authentication_failed
                RASChangedReason.RAS_START_FAILED -> R.string.ras_error_start_failed
                RASChangedReason.RAS_NOT_CONNECTED_TO_BRIDGE -> R.string.ras_error_bridge
                RASChangedReason.ACCESS_CODE_TIMEOUT_EXCEPTION -> R.string.ras_error_code_timeout
                RASChangedReason.DEALER_DOWN -> R.string.ras_error_dealer_down
                RASChangedReason.CHARGING_CABLE_PLUGGED -> R.string.ras_error_vehicle_not_safe_charging_cable_plugged
                else -> R.string.error
            }

        val msg = if (res is Int) DialogMessage.ResourceBody(res) as DialogMessage else DialogMessage.TextBody(res as String)

        val dialog = MessageDialog.newInstance(
            R.string.information,
            msg,
            R.string.close,
            list = list
        )
        dialog.T(false)

        showDialogFragment(dialog, "RAS_STATUS_CHANGED_REASON_DIALOG")
        // Set after the dialog is requested, so a reason that throws while building its message,
        // such as UNKNOWN_REASON with a null unknown text, is not recorded and is not suppressed
        // next time.
        lastChangedReason = reason
    }

    // public Action
    fun acceptDealer() = scope.launch {

        val dto = repository.acceptRASDealer()

        if (dto?.result == true && dto.errorCode == 0)
            Logger.debug("acceptDealer: request has been accepted")
        else
            Logger.debug("acceptDealer: some error has been occurred")
    }

    fun startSession() = scope.launch {
        val dto = repository.startRASRequest()

        if (dto?.result == true && dto.errorCode == 0)
            Logger.debug("startSession: request has been accepted")
        else
            Logger.debug("startSession: some error has been occurred")
    }

    fun denyDealer() = scope.launch {
        // actionInProgress wraps the request so the UI can block repeated taps until the call
        // returns.
        actionInProgress.value = true
        val dto = repository.refuseRASDealer()

        if (dto?.result == true && dto.errorCode == 0)
            Logger.debug("refuseRASDealer: request has been accepted")
        else
            Logger.debug("refuseRASDealer: some error has been occurred")

        actionInProgress.value = false
    }

    fun closeSession() = scope.launch {
        actionInProgress.value = true
        val dto = repository.closeRASRequest()

        if (dto.result && dto.errorCode == 0)
            Logger.debug("closeSession: request has been accepted")
        else
            Logger.debug("closeSession: some error has been occurred")

        actionInProgress.value = false
    }

    fun restartJob(jobId: Int) = scope.launch {
        repository.restartJob(jobId)
    }
}
