/*
 * Turns the stream of assistance statuses from AnsEngine into LiveData updates, dialogs, analytics
 * events and survey settings. observeStatus registers the central callback: it compares each
 * incoming step with the last stored status, decides whether to reprocess it, and then refreshes
 * the dossier and completion LiveData. The user actions start a tracker event and launch an engine
 * call on scope, and the status callback finishes that event. Lifecycle hooks start the
 * subscription when the app is online or resumed, and cancel it when paused or offline.
 * currentStatus and dossierOpened are the shared state, and clearState resets both.
 */
package meltaren.reply.eu.view_models.ans

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvera.easyway.R
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.dormelin.AnsEngine
import kotlinx.coroutines.launch
import app.injection.ans.DossierNotificationDialog
import meltaren.reply.eu.enums.ans.DossierStatusType
import meltaren.reply.eu.enums.ans.Error
import meltaren.reply.eu.enums.ans.GPS
import meltaren.reply.eu.enums.ans.Steps
import meltaren.reply.eu.models.ans.DossierStatus
import meltaren.reply.eu.models.ans.StatusANS
import meltaren.reply.help.utils.DateTimeUtils
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.view_models.MainViewModel
import survey.SurveyManager

class ANSViewModel : BaseViewModel() {
    private val ansEngine = AnsEngine
    private val tracker = LoadingViewManager.forViewModel(MainViewModel::class.java)
    private val screenEvent = LoadingViewManager.LoadingEvent.GeneralAnswerEvent

    @Volatile
    var dossierOpened = false
        private set

    /**
     * These errors set dossierOpened when a reprocessed status carries them, but only if the error
     * is not SPEED_NOT_ZERO_ERROR, because of the else-if.
     */
    private val blockingErrors = arrayListOf(
        Error.DOSSIER_FAILED_ERROR,
        Error.DOSSIER_ALREADY_OPENED_ERROR,
        Error.SEND_DATA_TIMEOUT_ERROR
    )

    /**
     * A status with any of these errors is treated as a final result: it is posted to
     * completedStatusLiveData and the rest of the callback is skipped.
     */
    private val retryErrors = arrayListOf(
        Error.SPEED_NOT_ZERO_ERROR,
        Error.PHONE_NUMBER_VALIDATION_ERROR,
        Error.JSON_PARSING_ERROR,
        Error.ASSISTANCE_ALREADY_SUBSCRIBED,
        Error.ANS_DISABLED,
        Error.RETRYING
    )

    /**
     * Starts with an explicit null, so observers receive null until the first processed status
     * arrives.
     */
    val ansStatusLiveData = MutableLiveData<StatusANS>().apply { value = null }
    val completedStatusLiveData = MutableLiveData<StatusANS>()
    val dossierStepLiveData = MutableLiveData<Pair<DossierStatus, Steps>>()
    val loadingLiveData = MutableLiveData(true)

    /**
     * Its step is the previous step in observeStatus. While it is null, any non-null incoming step
     * counts as a change and is reprocessed.
     */
    @Volatile
    private var currentStatus: StatusANS? = null

    companion object {
        /**
         * Returns null when the ETA string does not parse with the ETA pattern and time zone;
         * otherwise it formats the parsed time in milliseconds with time style 3.
         */
        fun formatEta(eta: String): String? {
            val date = DateTimeUtils.parseDate(eta, DateTimeUtils.DateFormatPattern.ETA, DateTimeUtils.TimeZoneOption.ETA)
            return date?.let { DateTimeUtils.formatDateTimeMillis(date.time, timeStyle = 3) }
        }
    }

    /**
     * The observers start first, then the engine binding, then registration with the process
     * lifecycle owner.
     */
    init {
        startObservingPrimary()
        ansEngine.bindViewModel(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun getDossierStatus(step: Steps) = scope.launch {
        val status = ansEngine.dossierStatus()

        // A GENERAL_ANS_EXCEPTION result posts null, so observers clear the dossier step instead
        // of showing a broken one.
        if (status.error != Error.GENERAL_ANS_EXCEPTION) {
            dossierStepLiveData.postValue(Pair(status, step))
        } else {
            dossierStepLiveData.postValue(null)
        }
    }

    private fun observeStatus() {
        tracker.startEvent(screenEvent)

        ansEngine.getAssistanceStatus(scope) { ansStatus ->

            tracker.finishEvent(screenEvent)

            // Loading is shown for every status except speed-not-zero, which hides it further down
            // when that status is reprocessed.
            if (ansStatus.error != Error.SPEED_NOT_ZERO_ERROR) {
                setLoadingVisible(true)
            }

            val prevState = currentStatus?.step
            val newState = ansStatus.step

            // The survey intercept is on at the first step, the last step and an invalid step, and
            // off for every step in between.
            if (newState == Steps.STEP_INVALID || ansStatus.step == Steps.STEP_5 || ansStatus.step == Steps.STEP_1) {
                SurveyManager.enableIntercept()
            } else  {
                SurveyManager.disableIntercept()
            }

            // The status is only re-processed when the step changed, is invalid or is step 3
            if (prevState == Steps.STEP_INVALID || prevState == Steps.STEP_3 || prevState != newState)  {
                // For example, going from STEP_2 to STEP_2 is skipped, while STEP_3 to STEP_3 is
                // reprocessed on every update.
                if (ansStatus.error == Error.SPEED_NOT_ZERO_ERROR) {
                    setLoadingVisible(false)
                    clearState()
                } else if (blockingErrors.contains(ansStatus.error)) {
                    dossierOpened = true
                }

                // GENERAL_ANS_EXCEPTION counts as final only together with STEP_INVALID. With
                // other steps it is processed normally.
                if ((ansStatus.error == Error.GENERAL_ANS_EXCEPTION && ansStatus.step == Steps.STEP_INVALID) || retryErrors.contains(ansStatus.error)) {
                    currentStatus = null
                    completedStatusLiveData.postValue(ansStatus)
                    ansStatusLiveData.postValue(null)
                    // This return also skips the notification dialogs, the dossier fetch and the
                    // completedStatusLiveData reset at the end of the callback.
                    return@getAssistanceStatus
                }

                when (ansStatus.step) {
                    Steps.STEP_1 -> {
                        clearState()
                    }
                    Steps.STEP_2 -> {
                        if (ansStatus.gpsFix == GPS.NONE) {
                            showGpsWarningDialog()
                        }
                    }
                    Steps.STEP_5 -> {
                        // The outcome is reported only on the move from step 4 to step 5. For
                        // example, no error but dossierStatus FAILURE gives accepted = false.
                        if (prevState == Steps.STEP_4) {
                            val accepted = arrayOf(Error.DOSSIER_ALREADY_OPENED_ERROR, Error.DOSSIER_FAILED_ERROR, Error.SEND_DATA_TIMEOUT_ERROR).let {
                                !it.contains(ansStatus.error) && ansStatus.dossierStatus != DossierStatusType.FAILURE
                            }

                            AnalyticsManager.sendAnsDossierOpenedStep(accepted)

                            SurveyManager.setCompletedParameter(
                                accepted,
                                SurveyManager.ParameterKey.ANS_DOSSIER_OPENED,
                                SurveyManager.ParameterKey.ANS_DOSSIER_FAILED,
                                SurveyManager.ActionKind.ANS_DOSSIER
                            )
                        }
                    }
                    else -> {}
                }

                // The status is stored only here, so a final-error status never becomes the
                // previous step.
                ansStatusLiveData.postValue(ansStatus)
                currentStatus = ansStatus
            }

            // Notifications are shown on every callback, even when the step did not change.
            if (ansStatus.notifications.isNotEmpty()) {
                showNotificationDialogs(ansStatus)
            }

            if (ansStatus.isDossierOpen) {
                getDossierStatus(ansStatus.step)
            } else {
                dossierStepLiveData.postValue(null)
            }

            // Clearing this on each non-final status means a completed result is delivered only
            // once.
            completedStatusLiveData.postValue(null)
        }
    }

    private fun clearState() {
        currentStatus = null
        dossierOpened = false
        ansStatusLiveData.postValue(null)
    }

    private fun setLoadingVisible(visible: Boolean) {
        loadingLiveData.postValue(visible)
    }

    /**
     * Each notification id gets its own dialog, built from a copy of the status that holds only
     * that id. The id is part of the tag, so the dialogs do not share a tag.
     */
    private fun showNotificationDialogs(ansStatus: StatusANS) {
        for (notificationId in ansStatus.notifications) {
            val filtered = ansStatus.copy(notifications = arrayOf(notificationId))
            val fragment = DossierNotificationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("ans.DossierNotificationDialog.ARG_ANS_STATUS", filtered)
                }

                isCancelable = false
            }

            val tag = "ans.DossierNotificationDialog.NOTIFICATION_FRAGMENT_TAG_" + notificationId
            showDialogFragment(fragment, tag)
        }
    }

    private fun showGpsWarningDialog() {
        val gpsWarningFragment = MessageDialog.newInstance(
            R.string.ans_dialog_gps_warning_title,
            DialogMessage.ResourceBody(R.string.ans_dialog_gps_warning_body),
            R.string.close
        )

        gpsWarningFragment.isCancelable = false
        showDialogFragment(gpsWarningFragment, "GPS_WARNING_DIALOG")
    }

    /**
     * Intercept is turned back on here because observeStatus may have left it off mid-flow. Any
     * pending tracker event is finished as well.
     */
    override fun onCleared() {
        ansEngine.unbindViewModel(this)
        stopObservingPrimary()
        for (event in arrayOf(
            screenEvent
        )) tracker.finishEvent(event)
        SurveyManager.enableIntercept()
        super.onCleared()
    }

    /**
     * No result is handled here; the status that follows arrives through the subscription, whose
     * callback finishes the event.
     */
    fun onAssistanceClose() {
        tracker.startEvent(screenEvent)
        scope.launch {
            ansEngine.closeAssistance()
        }
    }

    fun onNotificationRead(notifications: String) = scope.launch {
        ansEngine.notificationRead(notifications)
    }

    fun onStep1() {
        tracker.startEvent(screenEvent)
        scope.launch { ansEngine.startNewAssistance() }
    }

    fun onStep2(phoneNumber: String) {
        tracker.startEvent(screenEvent)
        scope.launch {
            ansEngine.confirmPhoneNumber(phoneNumber)
        }
    }

    fun onStep3() {
        tracker.startEvent(screenEvent)
        scope.launch {
            ansEngine.confirmAssistance()
        }
    }

    /**
     * Pausing keeps currentStatus, so on resume the next status is compared with the last step
     * seen.
     */
    override fun onAppPaused() {
        ansEngine.cancelStatusSubscription()
    }

    override fun onOnline() {
        observeStatus()
    }

    /**
     * Unlike pausing, going offline also clears the state, so the first status after reconnecting
     * is always reprocessed.
     */
    override fun onOffline() {
        ansEngine.cancelStatusSubscription()
        clearState()
        tracker.finishEvent(screenEvent)
    }

    override fun onAppResumed() {
        // Without a network the subscription is not restarted, and the state and any pending event
        // are cleared.
        if (networkConnected) {
            observeStatus()
        } else {
            clearState()
            tracker.finishEvent(screenEvent)
        }
    }
}
