/*
 * Runs a step-by-step driver card association wizard. It asks the VeiEngine singleton for card
 * status updates and turns each new status into a wizard step, an error status or a non-cancelable
 * error dialog, ending with an upload of the card id to the backend. Status observation starts on
 * resume and when going online, and stops on pause, on going offline and on clear. The screen
 * reads wizardStep, driverCardStatus, errorStatus and dismissRequestedLiveData, while
 * currentStatus is shared across callbacks so repeated statuses are dropped. Initialization
 * registers with the engine and the process lifecycle and disables survey intercepts, and
 * onCleared undoes these in turn.
 */
package meltaren.reply.eu.view_models.wizard

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository as DriverCardApi
import com.dorvera.easyway.R
import app.dialogs.MessageDialog
import app.dormelin.VeiEngine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.prefs.Storage
import app.repository.UserRepository
import survey.SurveyManager
import meltaren.reply.eu.activity.DCAssociationWizardActivity
import meltaren.reply.eu.enums.vei.DcStatus
import meltaren.reply.eu.enums.vei.Error
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.vei.DriverCardStatusOld
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.eu.view_models.BaseViewModel
import tags.TagProvider
import app.fidelity.SubscribeFidelityProgramUseCase

/**
 * Receives the user repository used after a successful upload and the fidelity subscription use
 * case whose flow is then observed.
 */
class DCAssociationWizardViewModel(
    private val userRepo: UserRepository,
    private val subscribeFidelityProgramUC: SubscribeFidelityProgramUseCase
) : BaseViewModel() {

    private val driverCardManager = VeiEngine
    /**
     * Used as a loading event tracker, not for log output: startEvent and finishEvent bracket each
     * status request, and its state also feeds networkAvailable.
     */
    private val logger = LoadingViewManager.forViewModel(DCAssociationWizardViewModel::class.java)
    private val logSource = LoadingViewManager.LoadingEvent.DcAssociationProcedure
    /**
     * Last status handled by the card status callback; it is null until the first update, so the
     * first status of any kind is always processed.
     */
    private var currentStatus: DcStatus? = null

    val networkAvailable: LiveData<Boolean> = logger.observeState()
    /**
     * Starts at the first declared WizardStep constant, before any status has arrived.
     */
    val wizardStep = MutableLiveData(DCAssociationWizardActivity.WizardStep.values().first())
    val driverCardStatus = MutableLiveData<DriverCardStatusOld>()
    /**
     * Carries both received statuses and locally built ERROR_STATUS values, so observers see every
     * outcome, success included, through this one stream.
     */
    val errorStatus = MutableLiveData<DriverCardStatusOld>()
    /**
     * Read-only view of dismissRequested, which becomes true only after closeDcAssociation has
     * finished asking the engine to close.
     */
    val dismissRequestedLiveData: LiveData<Boolean> get() = dismissRequested
    private val dismissRequested = MutableLiveData(false)

    init {
        driverCardManager.registerViewModel(this)
        startObservingPrimary()
        // Set with value rather than postValue, so the placeholder status is in place
        // synchronously before any observer attaches.
        driverCardStatus.value = DriverCardStatusOld(status = DcStatus.NOT_APPLICABLE, error = Error.NO_ERROR, id = null)
        // Registers this view model as an observer of the whole app process lifecycle, not only of
        // the wizard screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        SurveyManager.disableIntercept()
    }

    /**
     * The dismiss flag is posted only after the suspend close call returns, so the screen is not
     * dismissed while the engine is still closing the association.
     */
    fun closeDcAssociation() {
        scope.launch {
            driverCardManager.closeDriverCardAssociation()
            dismissRequested.postValue(true)
        }
    }

    fun startDcAssociation() {
        scope.launch {
            driverCardManager.startDriverCardAssociation()
        }
    }

    /**
     * Releases in turn what init and observation acquired: engine registration, primary
     * observation, the open loading event and the disabled survey intercept.
     */
    override fun onCleared() {
        driverCardManager.onViewModelCleared(this)
        stopObservingPrimary()
        logger.finishEvent(logSource)
        SurveyManager.enableIntercept()
        super.onCleared()
    }

    /**
     * Pausing stops card status updates; startCardStatusObservation requests them again on resume.
     */
    override fun onAppPaused() {
        driverCardManager.unregisterDriverCardStatus()
    }

    override fun onAppResumed() {
        startCardStatusObservation()
    }

    override fun onOnline() {
        startCardStatusObservation()
    }

    /**
     * Reports NOT_CONNECTED to the screen at once and stops status updates until onOnline requests
     * them again.
     */
    override fun onOffline() {
        errorStatus.postValue(DriverCardStatusOld(status = DcStatus.ERROR_STATUS, error = Error.NOT_CONNECTED))
        driverCardManager.unregisterDriverCardStatus()
    }

    /**
     * Opens a loading event, then checks the socket connection and driver card availability in
     * that order. The first check that fails closes the event, posts its error and stops, so the
     * card status is requested only when both checks pass.
     */
    private fun startCardStatusObservation() {
        logger.startEvent(logSource)
        val lastSocket = MpmNetwork
        if (!lastSocket.isConnected()) {
            logger.finishEvent(logSource)
            errorStatus.postValue(DriverCardStatusOld(status = DcStatus.ERROR_STATUS, error = Error.NOT_CONNECTED))
            return
        }

        if (!Storage.isDriverCardAvailable()) {
            logger.finishEvent(logSource)
            errorStatus.postValue(DriverCardStatusOld(status = DcStatus.ERROR_STATUS, error = Error.LATAM_DRIVER_CARD_NOT_AVAILABLE))
            return
        }
        // The callback runs once per status update from the engine, and each update closes the
        // loading event before anything else.
        driverCardManager.getDriverCardStatus(scope) { dcStatus ->
            Logger.debug(
                """
                lastStatus = $currentStatus
                received = ${dcStatus.status}
            """.trimIndent()
            )

            logger.finishEvent(logSource)
            // The comparison uses the status only, so ERROR_STATUS with GENERAL_ERROR followed by
            // ERROR_STATUS with VEHICLE_NOT_SAFE shows only the first dialog and drops the second
            // as a duplicate.
            if (currentStatus == dcStatus.status) {
                Logger.info("Ignore duplicated status")
                return@getDriverCardStatus
            }
            // Stored before branching, so even a status whose branch does nothing, such as
            // UPLOAD_STATUS with a null id, counts as seen for the next update.
            currentStatus = dcStatus.status
            when (dcStatus.status) {
                DcStatus.NOT_APPLICABLE -> Logger.error("Illegal status!")
                DcStatus.READY_STATUS -> {
                    // Each progress branch also posts the received status to errorStatus, so that
                    // stream holds the latest status alongside the new step.
                    errorStatus.postValue(dcStatus)
                    wizardStep.postValue(DCAssociationWizardActivity.WizardStep.WELCOME)
                }

                DcStatus.CARD_CHECKING_STATUS -> {
                    errorStatus.postValue(dcStatus)
                    wizardStep.postValue(DCAssociationWizardActivity.WizardStep.WAIT_DRIVER_CARD_TO_BE_READ)
                }

                DcStatus.ACCEPTANCE_STATUS -> {
                    errorStatus.postValue(dcStatus)
                    // Among received statuses, only the acceptance branch updates
                    // driverCardStatus, giving the confirm step the status that carries the card
                    // id.
                    driverCardStatus.postValue(dcStatus)
                    wizardStep.postValue(DCAssociationWizardActivity.WizardStep.CONFIRM_CARD_ID)
                }

                DcStatus.DONE_STATUS -> Logger.error("Illegal status!")
                DcStatus.ERROR_STATUS -> {
                    logger.finishEvent(logSource)
                    // Most errors end in a non-cancelable dialog whose negative action closes the
                    // association. The JSON, socket and card availability errors are only posted
                    // to errorStatus for the screen, and any other error is ignored.
                    when (dcStatus.error) {
                        Error.GENERAL_ERROR -> {
                            showUnknownError()
                        }

                        Error.DRIVER_CARD_NOT_FOUND -> {
                            showCardNotFoundDialog()
                        }

                        Error.VEHICLE_NOT_SAFE -> {
                            showVehicleNotSafeDialog()
                        }

                        Error.PROCEDURE_ALREADY_STARTED -> {
                            showProcedureAlreadyStartedDialog()
                        }

                        Error.JSON_PARSING_ERROR -> {
                            errorStatus.postValue(DriverCardStatusOld(status = DcStatus.ERROR_STATUS, error = Error.JSON_PARSING_ERROR))
                        }

                        Error.SOCKET_EXCEPTION -> {
                            errorStatus.postValue(DriverCardStatusOld(status = DcStatus.ERROR_STATUS, error = Error.SOCKET_EXCEPTION))
                        }

                        Error.ACCEPTANCE_TIMEOUT -> {
                            showAcceptanceTimeoutDialog()
                        }

                        Error.DRIVER_CARD_NOT_AVAILABLE -> {
                            errorStatus.postValue(DriverCardStatusOld(status = DcStatus.ERROR_STATUS, error = Error.DRIVER_CARD_NOT_AVAILABLE))
                        }

                        Error.MISSING_CONSENT_ERROR -> {
                            showMissingConsentDialog()
                        }

                        Error.LATAM_DRIVER_CARD_NOT_AVAILABLE -> {
                            errorStatus.postValue(DriverCardStatusOld(status = DcStatus.ERROR_STATUS, error = Error.LATAM_DRIVER_CARD_NOT_AVAILABLE))
                        }

                        else -> {}
                    }
                }

                DcStatus.UPLOAD_STATUS -> {
                    Logger.debug("DC_ASS : updloadDriverCardIdBackend = $dcStatus")
                    // Without an id nothing is uploaded and the wizard stays on its current step.
                    val dcId = dcStatus.id ?: return@getDriverCardStatus
                    // The upload is a suspend call, so it is launched in scope instead of being
                    // run inside the callback.
                    scope.launch { uploadDriverCardIdBackend(dcStatus, dcId) }
                }
            }
        }

    }

    private fun showAcceptanceTimeoutDialog() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.dc_wizard_confirm_timeout_error,
            positiveButtonRes = R.string.close,
            tag = "DC_WIZARD_CONFIRM_TIMEOUT_ERROR"
        )
    }

    private fun showDuplicateCardError() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.dc_conflict_error,
            positiveButtonRes = R.string.close,
            tag = "DC_ALREADY_PRESENT"
        )
    }

    /**
     * Every dialog here is built through this method with cancelation disabled, so the user can
     * leave only through a button; a null tag is passed as an empty string.
     */
    private fun showErrorDialog(
        @StringRes titleRes: Int = R.string.pairing_error_title,
        @StringRes bodyRes: Int,
        @StringRes positiveButtonRes: Int = R.string.close,
        tag: String?,
        bodyParams: ArrayList<String>? = null
    ) {
        MessageDialog.newInstance(
            titleRes = titleRes,
            body = bodyRes,
            positiveButtonRes = positiveButtonRes,
            bodyParams = bodyParams
        ).apply { isCancelable = false }
            .withNegativeAction {
                // The negative action runs the same close path as the screen, so dismissing an
                // error ends the association and posts the dismiss request.
                closeDcAssociation()
            }.also { showDialogFragment(it, tag.orEmpty()) }
    }

    private fun showCardNotFoundDialog() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.dc_wizard_card_not_found_error,
            positiveButtonRes = R.string.close,
            tag = "DC_WIZARD_CARD_NOT_FOUND"
        )
    }

    private fun showGenericError() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.dc_wizard_generic_error,
            positiveButtonRes = R.string.close,
            tag = "DC_WIZARD_GENERIC_ERROR"
        )
    }

    private fun showUnknownError() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.dc_wizard_generic_error,
            positiveButtonRes = R.string.close,
            tag = "DC_WIZARD_GENERIC_ERROR"
        )
    }

    private fun showNetworkServerError() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.request_failed_desc,
            positiveButtonRes = R.string.close,
            tag = "NETWORK_ERROR_SERVER"
        )
    }

    private fun showMissingConsentDialog() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.dc_wizard_missing_consent_error,
            positiveButtonRes = R.string.close,
            tag = "DC_MISSING_CONSENT_ERROR"
        )
    }

    private fun showProcedureAlreadyStartedDialog() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.dc_wizard_already_started_error,
            positiveButtonRes = R.string.close,
            tag = "DC_WIZARD_PROCEDURE_ALREADY_STARTED"
        )
    }

    private fun showVehicleNotSafeDialog() {
        showErrorDialog(
            titleRes = R.string.pairing_error_title,
            bodyRes = R.string.dc_wizard_not_safe_error,
            positiveButtonRes = R.string.close,
            tag = "DC_WIZARD_VEHICLE_NOT_SAFE"
        )
    }

    /**
     * Returns right after launching. removeVehicle and the flow setup run in scope, while the flow
     * is collected in viewModelScope and so is cancelled when the view model is cleared.
     */
    private suspend fun updateDriverCardId(dcId: String) {
        scope.launch {
            userRepo.removeVehicle(dcId)
            // Each emission is only logged under the tag from TagProvider.
            subscribeFidelityProgramUC.observe()
                .onEach {
                    Logger.tag(TagProvider.tag())
                        .debug("subscribeFidelityProgramUC emit: $it")
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Maps the backend response code to the wizard outcome. Only 200 advances to the concluded
     * step, while 409, 500 and all other codes show error dialogs; for example, a 404 shows the
     * generic error and logs the code.
     */
    private suspend fun uploadDriverCardIdBackend(dcStatus: DriverCardStatusOld, dcId: String) {
        val responseCode = DriverCardApi.postDriverCardId(dcId)
        // Built before the response is checked and used only on 200, it keeps the incoming error
        // value but marks the status DONE_STATUS with the uploaded id.
        val newStatus = DriverCardStatusOld(
            status = DcStatus.DONE_STATUS,
            error = dcStatus.error,
            id = dcId,
        )
        // A null response code means the upload request did not complete
        if (responseCode == null) {
            showGenericError()
            Logger.debug("Upload DriverCardID failed- Exception")
            return
        }
        when (responseCode) {
            200 -> {
                // Its work is launched and not awaited, so the concluded step is posted without
                // waiting for it.
                updateDriverCardId(dcId)
                errorStatus.postValue(newStatus)
                driverCardStatus.postValue(newStatus)
                wizardStep.postValue(DCAssociationWizardActivity.WizardStep.DRIVER_CARD_ASSOCIATION_CONCLUDED)
                Logger.debug("DC_ASS : updateDriverCardID = ${newStatus}")
            }

            409 -> {
                showDuplicateCardError()

            }

            500 -> {
                showNetworkServerError()
            }

            else -> {
                showGenericError()
                Logger.debug("Upload DriverCardID failed- $responseCode")
            }

        }
    }
}
