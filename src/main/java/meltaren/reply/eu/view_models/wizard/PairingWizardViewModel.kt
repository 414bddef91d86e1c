/*
 * Runs a step-by-step vehicle pairing wizard. It takes a VIN, typed in or read from a QR code, and
 * derives the vehicle Wi-Fi SSID from it. It then asks the backend to check the VIN and open a
 * pairing operation, and polls that operation until the device is ready and Wi-Fi credentials
 * arrive. Those credentials are saved as a Vehicle and passed to doConnection, which swaps the
 * stored target network and asks the Wi-Fi manager to connect. The UI follows progress through the
 * wizardStep and showRetry LiveData and a shared loading state. Failures show dialogs, and many of
 * them call resetWizard, which returns to the first input step and stops the server-side operation
 * recorded in pendingPairingInfo.
 */
package meltaren.reply.eu.view_models.wizard

import android.annotation.SuppressLint
import android.net.Uri
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager as Analytics
import com.dorvera.easyway.R
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus
import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus
import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import app.dialogs.MessageDialog
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.Logger
import app.model.Vehicle
import navigation.goToNextStep
import app.network.NetworkManager
import app.prefs.Storage
import app.repository.PairingRepository
import app.repository.UserRepository
import app.repository.VehicleRepository
import meltaren.reply.eu.PairingWizardActivity
import meltaren.reply.eu.PairingWizardActivity.PairingStep.CONFIRM_CONNECTION
import meltaren.reply.eu.PairingWizardActivity.PairingStep.CONNECTION_SUCCESS
import meltaren.reply.eu.PairingWizardActivity.PairingStep.IDENTIFY_VEHICLE
import meltaren.reply.eu.PairingWizardActivity.PairingStep.SCAN_VIN
import meltaren.reply.eu.PairingWizardActivity.PairingStep.VIN_NOT_VERIFIABLE
import meltaren.reply.eu.PairingWizardActivity.PairingStep.WAIT_FOR_CONNECTION
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.dp.ErrorFrompairingToDp
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.AuthInfo
import meltaren.reply.eu.network.models.ErrorDescription
import meltaren.reply.eu.network.models.PairingProcess
import meltaren.reply.eu.network.models.PairingProcessStatus
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.help.utils.isNull
import meltaren.reply.help.utils.isRunning
import meltaren.reply.help.utils.isValidAlphanumericCode
import meltaren.reply.eu.view_models.BaseViewModel
import survey.SurveyManager

/**
 * Holds the wizard state in plain fields, so only wizardStep, showRetry and the loading state can
 * be observed; the activity and the coroutines read the rest through the getters. Construction
 * changes shared singletons (the PCM wake-up flag, survey interception and the process lifecycle
 * observer), and onCleared reverses most of these changes.
 */
class PairingWizardViewModel : BaseViewModel() {
    /**
     * ssidPrefix() is put in front of every SSID stored by setWifiSsid; a value that already
     * starts with it is kept unchanged.
     */
    companion object {
        // Wifi ssid prefix
        private fun ssidPrefix() = "IVECO_"
    }

    /**
     * Stored in a field so that onResume2 can replay a deferred doConnection in the same mode;
     * resetWizard sets it back to false.
     */
    private var offlinePairing = false
    /**
     * Set only from outside through setPairedVehicleKnown. When true, checkPreconditions goes
     * straight to VIN_NOT_VERIFIABLE, and an offline doConnection clears the current vehicle
     * instead of recording the VIN.
     */
    private var pairedVehicleKnown = false
    /**
     * Set when doConnection is called while the app is in the background; onResume2 consumes it
     * once and restarts doConnection.
     */
    private var retryOnResume = false
    /**
     * VIN and operation id of the server-side operation opened in startPairingJob.
     * stopPairingProcess uses it to cancel that operation, and it is nulled by resetWizard and
     * after a stop request returns.
     */
    private var pendingPairingInfo: PairingInfo? = null
    /**
     * Job returned by startPairingJob and read through isPairingJobActive. It is set back to null
     * when the connection wait completes or the wizard is reset.
     */
    private var pairingJob: Job? = null

    // VIN -> WIFI NETWORK
    private var currentVin: String? = null
    /**
     * Always stored with ssidPrefix() in front, whether it comes from the VIN prefix in
     * setCurrentVin or from the server credentials.
     */
    private var wifiSsid: String? = null
    /**
     * Set only through setWifiKey, either from the server auth info in startPairingJob or by
     * outside callers of the setter.
     */
    private var wifiKey: String? = null

    // DRIVER CARD
    private var driverCardPresent = false

    // DRIVER PAL
    private var dpEnabled = false

    //QR CODE
    private var scanningVin = false
    /**
     * Scan id read from the QR code together with the VIN. It is sent to getOperationId and
     * cleared by resetWizard.
     */
    private var scanId: String? = null

    /**
     * Holds VehicleRepository despite its name; it is used here for posting, storing and selecting
     * the current vehicle.
     */
    private val userRepository = VehicleRepository
    private val pairingRepository = PairingRepository
    /**
     * Scoped to this class and detached in onCleared; checkPreconditions and doConnection start
     * and finish the single loadingToken below.
     */
    private val loadingController = LoadingViewManager.forViewModel(PairingWizardViewModel::class.java)
    private val loadingToken = LoadingViewManager.LoadingEvent.WizardPairingProcedure
    // Loading state for the view layer
    val loadingState: LiveData<Boolean> = loadingController.observeState()

    // current wizard step
    private val wizardStep = MutableLiveData(PairingWizardActivity.PairingStep.values().first())
    // flag for showing retry layout
    private val showRetry = MutableLiveData<Boolean>()
    // flag for knowing whether the app is in foreground
    private var inForeground = true

    /**
     * Holds one of the ErrorFrompairingToDp values after a failure. It is empty until a failure
     * sets it, and saveDpStatus skips writing while it is empty.
     */
    private var dpStatus: String = ""

    /**
     * Created in init and disposed in onCleared.
     */
    private val pcmStatusSubscription: Disposable

    init {
        val pcm = MpmNetwork
        // Every PCM status emitted while the ViewModel lives is routed to handlePcmStatus.
        pcmStatusSubscription = pcm.pcmConnection.observePcmStatus(false).subscribeBy(onNext = { pcmStatus ->
            handlePcmStatus(pcmStatus)
        })
        // PCM wake-up stays off while the wizard is open; onCleared sets it back to true.
        pcm.wakeUpActive.set(false)
        //init stuff for lifecycle and survey management
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Survey interception stays off during pairing and is turned back on in onCleared. The
        // process lifecycle observer added above is what calls onPause2 and onResume2.
        SurveyManager.disableIntercept()

        // Runs asynchronously, so driverCardPresent reads false until the user lookup finishes.
        checkDriverCardStatus()
    }

    /**
     * Helper method to show a dialog.
     *
     * @param title The title of the dialog.
     * @param description The description of the dialog.
     * @param tag The tag of the dialog.
     * @param dismissListener Optional action run with the dialog when its listener is called.
     * @param params Optional list of string parameters to be included in the body (used for when the dialog description needs to contain values).
     */
    private fun showErrorDialog(title: Int, description: Int, tag: String, dismissListener: ((DialogFragment) -> Unit)? = null, params: ArrayList<String>? = null) {
        // Every error dialog uses the cancel string as its only button and cannot be cancelled by
        // back or an outside touch. The listener passes the dialog to dismissListener, which some
        // callers use to finish the host activity.
        MessageDialog.newInstance(title, description, R.string.cancel, params = params).apply {
            setCancelable(false)
            setListener {
                dismissListener?.invoke(it)
            }
        }.also {
            showDialogFragment(it, tag)
        }
    }

    /**
     * Shown when the device is not ready and the parsed error description reports neither an
     * already-started procedure nor an invalid scan.
     */
    private fun showDeviceNotReadyError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_device_not_ready_to_pair,
            "PAIRING_ERROR_PROCEDURE_ALREADY_STARTED"
        )
    }

    private fun showGeneralNetworkError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_general,
            "NETWORK_ERROR_SERVER"
        )
    }

    private fun showInterruptedByDeviceError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_interrupted_by_device,
            "PAIRING_ERROR_INTERRUPTED_BY_DEVICE"
        )
    }

    private fun showSyncTimeoutError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.sync_error_connection,
            "PAIRING_TIMEOUT"
        )
    }

    private fun showProcedureAlreadyStartedError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_procedure_already_started,
            "PAIRING_ERROR_PROCEDURE_ALREADY_STARTED"
        )
    }

    /**
     * Closing this dialog finishes the host activity, so a failed Wi-Fi connection ends the
     * wizard. The SSID is passed as a parameter so the message body can show it.
     */
    private fun showConnectionAppliedError(ssid: String) {
        val params = arrayListOf(ssid)
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_connection_applied,
            "WIZARD_PAIRING_FAILURE",
            dismissListener = {
                it.activity?.finish()
            },
            params = params
        )
    }

    /**
     * Shown when the error description reports an invalid scan id.
     */
    private fun showWrongScanIdError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_wrong_scan_id,
            "PAIRING_ERROR_PROCEDURE_SCAN_CHECK_KO"
        )
    }

    private fun showServerErrorDialog() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_server,
            "NETWORK_ERROR_SERVER"
        )
    }

    private fun showTimeoutError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_timeout,
            "PAIRING_TIMEOUT"
        )
    }

    private fun showUnableToSendError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_unable_to_send_to_device,
            "PAIRING_ERROR_UNABLE_TO_SEND_DEVICE"
        )
    }

    private fun showInvalidVinError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_invalid_vin,
            "PAIRING_REQUEST_VIN_VALIDATION_FAIL"
        )
    }

    /**
     * Shown by handlePcmStatus whenever Wi-Fi is reported disabled, at any step. Closing it
     * finishes the activity.
     */
    private fun showWifiOffError() {
        showErrorDialog(
            R.string.error,
            R.string.wifi_off_during_pairing_desc,
            "WIFI_TURNED_OFF",
            dismissListener = {
                it.activity?.finish()
            }
        )
    }

    /**
     * Shown for a 400 reply to the VIN check.
     */
    private fun showWrongVehicleError() {
        showErrorDialog(
            R.string.pairing_error_title,
            R.string.pairing_error_wrong_vehicle,
            "PAIRING_REQUEST_VIN_VALIDATION_FAIL"
        )
    }

    /**
     * With both arguments it stops that operation. Otherwise it falls back to pendingPairingInfo,
     * and does nothing when that is null. The request runs in GlobalScope, so it is not cancelled
     * along with the ViewModel's own scope, which matters when this is called from onCleared.
     */
    private fun stopPairingProcess(vin: String? = null, opId: String? = null) {
        if (vin != null && opId != null) {
            GlobalScope.launch {
                val stopResp = pairingRepository.stopPairingProcess(vin, opId)
                Logger.d("1 Stop pairing resp $stopResp")
                wizardPairingInfoClear()
            }
        }
        else {
            pendingPairingInfo?.let { info ->
                GlobalScope.launch {
                    // In this fallback a null operation id is sent as an empty string.
                    val stopResp = pairingRepository.stopPairingProcess(info.vin, info.operationId ?: "")
                    Logger.d("2 Stop pairing resp $stopResp")
                    wizardPairingInfoClear()
                }
            }
        }
    }

    private fun wizardPairingInfoClear() {
        pendingPairingInfo = null
    }

    /**
     * Polls the pairing process until the connection is completed.
     * Returns the pairing process once completed, or null on error.
     */
    private suspend fun waitForConnectionProcess(vin: String, operationId: String): PairingProcess? {
        // This loop has no limit of its own. The caller wraps it in a 180 s withTimeout, and the
        // repository call and the 10 s delay are where that timeout can cancel it. Example: three
        // DEVICE_READY_TO_PAIR replies followed by COMPLETED take about 30 s plus request time.
        while (true) {
            val wifiCredentials = pairingRepository.startPairing(vin, operationId)
            if (wifiCredentials != null) {
                Logger.d("waitForConnection process, status: ${wifiCredentials.status}")
                when (wifiCredentials.status) {
                    PairingProcessStatus.COMPLETED -> {
                        // Drops the job reference as soon as the credentials arrive, although the
                        // job itself goes on to save the vehicle and connect.
                        pairingJob = null
                        return wifiCredentials
                    }
                    PairingProcessStatus.DEVICE_READY_TO_PAIR -> {
                        Logger.d("Sleeping 10 seconds before retrying.")
                        delay(10_000)
                    }
                    PairingProcessStatus.INTERRUPTED_BY_DEVICE -> {
                        showInterruptedByDeviceError()
                        resetWizard(showRetry = true, stopProcess = true)
                        return null
                    }
                    else -> {
                        Logger.e("Error: ${wifiCredentials.status}")
                        resetWizard(showRetry = true, stopProcess = true)
                        showServerErrorDialog()
                        return null
                    }
                }
            } else {
                // A null reply, which the log calls a non-200 response, stops the pending
                // operation without a dialog or a reset. The caller then ends on the null result.
                Logger.w("waitForConnection process, resp != 200")
                stopPairingProcess()
                return null
            }
        }
    }

    /**
     * Polls the pairing process until the device is ready to pair.
     * Returns the pairing process once ready, or null on error.
     */
    private suspend fun waitForPcmProcess(vin: String, operationId: String): PairingProcess? {
        // Uses the same polling pattern, with a 60 s limit set by the caller. SENT_TO_DEVICE polls
        // again every 10 s, and DEVICE_READY_TO_PAIR or COMPLETED returns the process. Every other
        // status shows a dialog and returns null.
        while (true) {
            val wifiCredentials = pairingRepository.startPairing(vin, operationId)
            if (wifiCredentials != null) {
                Logger.d("waitForPcm process, status: ${wifiCredentials.status}")
                when (wifiCredentials.status) {
                    // Shows the error but neither resets the wizard nor stops the operation,
                    // unlike the other failures here.
                    PairingProcessStatus.UNABLE_TO_SEND_TO_DEVICE -> {
                        showUnableToSendError()
                        return null
                    }
                    PairingProcessStatus.DEVICE_NOT_READY_TO_PAIR -> {
                        // Resets without the retry layout. The stop request is issued before the
                        // error description is parsed.
                        resetWizard(showRetry = false, stopProcess = true)
                        // Single quotes are replaced by double quotes so that Moshi can parse the
                        // description as JSON.
                        val errorDescAsString = (wifiCredentials.errorDescription ?: "").replace("'", "\"")
                        val adapter = NetworkManager.moshi.adapter(ErrorDescription::class.java)
                        Logger.d("errorDescAsString: $errorDescAsString")
                        val errorDescAsClass: ErrorDescription?
                        try {
                            errorDescAsClass = adapter.fromJson(errorDescAsString)
                        } catch (e: Exception) {
                            Logger.e(e)
                            showServerErrorDialog()
                            return null
                        }
                        when {
                            // pairingStarted is checked before validScan. A description with
                            // pairingStarted true and validScan false therefore shows the
                            // already-started message.
                            errorDescAsClass != null && errorDescAsClass.pairingStarted -> {
                                showProcedureAlreadyStartedError()
                            }
                            errorDescAsClass != null && !errorDescAsClass.validScan -> {
                                showWrongScanIdError()
                            }
                            else -> {
                                showDeviceNotReadyError()
                            }
                        }
                        return null
                    }
                    PairingProcessStatus.INTERRUPTED_BY_DEVICE -> {
                        showInterruptedByDeviceError()
                        resetWizard(showRetry = true, stopProcess = true)
                        return null
                    }
                    PairingProcessStatus.SENT_TO_DEVICE -> {
                        Logger.d("Sleeping 10 seconds before retrying.")
                        delay(10_000)
                    }
                    // COMPLETED is also accepted, so an operation that has already finished moves
                    // straight on to the connection wait.
                    PairingProcessStatus.DEVICE_READY_TO_PAIR, PairingProcessStatus.COMPLETED -> {
                        return wifiCredentials
                    }
                    else -> {
                        Logger.e("Error: ${wifiCredentials.status}")
                        resetWizard(showRetry = true, stopProcess = true)
                        showServerErrorDialog()
                        return null
                    }
                }
            } else {
                Logger.w("waitForPcm process, resp != 200")
                stopPairingProcess()
                return null
            }
        }
    }

    /**
     * CONNECTED_TO_PCM is only logged, and only outside VIN_NOT_VERIFIABLE and CONFIRM_CONNECTION.
     * WIFI_DISABLED shows the error dialog at any step, and all other statuses are ignored.
     */
    private fun handlePcmStatus(pcmStatus: PcmStatus) {
        when (pcmStatus.current) {
            EcgStatus.CONNECTED_TO_PCM -> {
                if (!arrayOf(VIN_NOT_VERIFIABLE, CONFIRM_CONNECTION).contains(wizardStep.value)) {
                    Logger.e("Received CONNECTED_TO_PCM but we are in a different step")
                }
            }
            EcgStatus.WIFI_DISABLED -> {
                showWifiOffError()
            }
            else -> {}
        }
    }

    /**
     * Runs in viewModelScope. A missing user, or a user without an access token, counts as no
     * driver card.
     */
    private fun checkDriverCardStatus() {
        viewModelScope.launch {
            val user = UserRepository.getUser()
            if (user == null) {
                driverCardPresent = false
                return@launch
            }
            driverCardPresent = user.accessToken != null
        }
    }

    /**
     * Checks the VIN and requests an operation id with the scanned scanId.
     * Then waits for the Pcm process and for the WifiConnection process,
     * saves the vehicle network and starts the connection.
     */
    fun startPairingJob(): Job {
        // Runs in scope and is stored in pairingJob before being returned. Each wait is a fixed
        // delay or bounded by withTimeout, so the longest time before the connection attempt is 10
        // + 60 + 10 + 180 = 260 s plus request time.
        val job = scope.launch {
            // Fails the job if no VIN is set, so setCurrentVin or parseQrCode must run first.
            val vin = requireNotNull(getCurrentVin())

            // pairingWizard.startConnection -> dp.startCheckingVin ->
            val checkCall = pairingRepository.checkVinOnline(vin)
            Logger.d("<<<<<<<< resp of startCheckingVin >>>>>>>>>>")
            Logger.d("resp $checkCall")
            when (checkCall) {
                is ApiResponse.Error -> {
                    // 406 moves to VIN_NOT_VERIFIABLE without a reset. 400 reports a wrong
                    // vehicle, 409 an invalid VIN, and any other code a server error. No operation
                    // exists yet, so these resets do not send a stop request.
                    when (checkCall.code) {
                        406 -> {
                            handleVinNotVerifiable()
                            return@launch
                        }
                        400 -> {
                            // VIN_WITHOUT_CONNECTIVITY_BOX
                            showWrongVehicleError()
                            setDpStatus(ErrorFrompairingToDp.VIN_WITHOUT_CONNECTIVITY_BOX.value)
                            return@launch resetWizard(showRetry = true, stopProcess = false)
                        }
                        409 -> {
                            // VIN_WITHOUT_CONNECTIVITY_BOX
                            showInvalidVinError()
                            setDpStatus(ErrorFrompairingToDp.VIN_WITHOUT_CONNECTIVITY_BOX.value)
                            return@launch resetWizard(showRetry = true, stopProcess = false)
                        }
                        else -> {
                            Logger.w("Received ${checkCall.code} code")
                            showServerErrorDialog()
                            setDpStatus(ErrorFrompairingToDp.VIN_NOT_ONLINE.value)
                            return@launch resetWizard(showRetry = true, stopProcess = false)
                        }
                    }
                }
                is ApiResponse.Success -> {
                    showServerErrorDialog()
                    // ERROR_FROM_PAIRING_TO_DP
                    setDpStatus(ErrorFrompairingToDp.VIN_NOT_ONLINE.value)
                    return@launch
                }
                is ApiResponse.Exception -> {
                    showServerErrorDialog()
                    // ERROR_FROM_PAIRING_TO_DP
                    setDpStatus(ErrorFrompairingToDp.VIN_NOT_ONLINE.value)
                    return@launch resetWizard(showRetry = true, stopProcess = false)
                }
                else -> {}
            }

            // pairingWizard.startConnection ->
            val operationIdResponse = pairingRepository.getOperationId(vin, getScanId())
            // A null reply ends the attempt with a general network error and the retry layout.
            if (operationIdResponse.isNull()) {
                Logger.w("operationId was null")
                showGeneralNetworkError()
                resetWizard(showRetry = true, stopProcess = true)
                return@launch
            }

            val operationIdResult = requireNotNull(operationIdResponse)
            // Recorded before any waiting, so that resetWizard, onCleared or a polling failure can
            // stop this operation on the server.
            pendingPairingInfo = PairingInfo(vin, operationIdResult.operationId)

            // Wait 10 seconds
            delay(10_000)

            // Call waitForPcmProcess method until it returns a proper value or it times out
            val pcmProcessObj: PairingProcess? = try {
                // TimeoutCancellationException is caught before CancellationException because it
                // is a subclass. After 60 s the flow moves to VIN_NOT_VERIFIABLE, while any other
                // cancellation gives null and the job ends quietly below.
                withTimeout(60_000) {
                    waitForPcmProcess(vin, requireNotNull(operationIdResult.operationId))
                }
            } catch (e: TimeoutCancellationException) {
                handleVinNotVerifiable()
                return@launch
            } catch (e: CancellationException) {
                null
            }

            // When waitForPcmProcess returns success
            Logger.d("waitForPcm process terminated")
            if (pcmProcessObj.isNull()) {
                Logger.w("waitForPcm process was null")
                return@launch
            }

            // pairingWizard.startConnection -> pairingWizard.waitForPcm ->
            if (!isScanningVin()) {
                wizardStep.value = CONFIRM_CONNECTION
            }
            delay(10_000)

            // Call waitForConnectionProcess method until it returns a proper value or it times out
            val waitForConnectionProcess = try {
                // After 180 s the timeout dialog is shown and the wizard resets with a stop
                // request. The null result then ends the job below.
                withTimeout(180_000) {
                    waitForConnectionProcess(vin, requireNotNull(operationIdResult.operationId))
                }
            } catch (e: TimeoutCancellationException) {
                showTimeoutError()
                resetWizard(showRetry = true, stopProcess = true)
                null
            } catch (e: CancellationException) {
                null
            }

            // When waitForConnectionProcess returns success
            Logger.d("waitForConnection process terminated")

            if (waitForConnectionProcess.isNull()) {
                Logger.w("waitForConnection process was null")
                return@launch
            }
            val connectionProcess = requireNotNull(waitForConnectionProcess)

            // pairingWizard.startConnection -> pairingWizard.waitForConnection ->
            if (connectionProcess.authInfo.isNull()) {
                Logger.w("authInfo was null")
                showGeneralNetworkError()
                resetWizard(showRetry = true, stopProcess = true)
                return@launch
            }
            // The auth info also uses single quotes and is turned into JSON the same way as the
            // error description.
            val authInfoCleaned = requireNotNull(connectionProcess.authInfo).replace("'", "\"")
            val authInfo: AuthInfo? = try {
                AuthInfo.adapter.fromJson(authInfoCleaned)
            } catch (e: Exception) {
                Logger.e(e)
                showGeneralNetworkError()
                resetWizard(showRetry = true, stopProcess = true)
                return@launch
            }
            // The adapter can return null as well as throw, and both cases lead to the same
            // general network error and reset.
            if (authInfo.isNull()) {
                Logger.w("authInfo was null")
                showGeneralNetworkError()
                resetWizard(showRetry = true, stopProcess = true)
                return@launch
            }

            // Update wifiSsid and wifiKey so we can later save new Vehicle object and it's ready to use for wifi connection
            setWifiSsid(authInfo?.ssid)
            // The server SSID replaces the one derived from the VIN and gets ssidPrefix() if it
            // lacks it. The Vehicle below needs the VIN, SSID and key to be non-null at this
            // point.
            setWifiKey(authInfo?.password)

            val newVehicle = Vehicle(
                vin = this@PairingWizardViewModel.getCurrentVin()!!,
                ssid = this@PairingWizardViewModel.getWifiSsid()!!,
                password = this@PairingWizardViewModel.getWifiKey()!!,
                isFromOnlinePairing = true
            )
            // The vehicle is posted to the backend before it is stored locally. A failed post
            // shows the sync timeout message and stops the operation.
            val savedNetworkConfig = saveNetworkConfigInternal(newVehicle)
            if (!savedNetworkConfig) {
                showSyncTimeoutError()
                resetWizard(showRetry = true, stopProcess = true)
                return@launch
            }

            // The vehicle is stored locally only after the backend accepts it. The connection then
            // starts in online mode.
            userRepository.insertOrUpdate(newVehicle)
            doConnection(false)
        }
        pairingJob = job
        return job
    }

    /**
     * Starts the loading event first, and every path below finishes it. A live PCM connection
     * whose SSID equals wifiSsid jumps straight to CONNECTION_SUCCESS without any network call.
     */
    fun checkPreconditions() {
        loadingController.startEvent(loadingToken)
        val mpmNetwork = MpmNetwork
        if (mpmNetwork.pcmConnection.isConnected) {
            val connectedSsid = mpmNetwork.pcmConnection.getSsid4()
            val targetSsid = wifiSsid
            if (connectedSsid != null && targetSsid != null && connectedSsid == targetSsid) {
                Logger.d("Already connected")
                wizardStep.value = CONNECTION_SUCCESS
                loadingController.finishEvent(loadingToken)
                return
            }
        }
        scope.launch {
            // A known paired vehicle and a missing internet connection both lead to
            // VIN_NOT_VERIFIABLE. With internet, the scan flow goes to WAIT_FOR_CONNECTION and the
            // manual flow advances with goToNextStep.
            if (isPairedVehicleKnown()) {
                handleVinNotVerifiable()
                loadingController.finishEvent(loadingToken)
                return@launch
            }
            val isInternet = NetworkManager.checkInternet()
            if (isInternet) {
                if (isScanningVin()) {
                    wizardStep.value = WAIT_FOR_CONNECTION
                } else {
                    wizardStep.goToNextStep()
                }
            } else {
                handleVinNotVerifiable()
            }
            loadingController.finishEvent(loadingToken)
        }
    }

    /**
     * Removes the previous vehicle network, connects to the new vehicle wifi
     * and stores the result.
     */
    @SuppressLint("MissingPermission")
    fun doConnection(offlinePairing: Boolean): Job {
        return scope.launch {
            loadingController.startEvent(loadingToken)
            // The flag is stored before the foreground check, so a call deferred to onResume2 is
            // replayed with the same mode.
            this@PairingWizardViewModel.offlinePairing = offlinePairing

            if (!inForeground) {
                Logger.d("Called doConnection in background, method will resume on foreground")
                retryOnResume = true
                return@launch
            }

            Logger.d("Called doConnection in foreground, let's continue")
            // The VIN, SSID and key must all be set; requireNotNull fails the job otherwise.
            val currentVin = requireNotNull(getCurrentVin())
            val wifiVehicle = WiFiCredentials(
                ssid = requireNotNull(getWifiSsid()),
                key = requireNotNull(getWifiKey())
            )
            // Captured before anything changes, so that a failed offline attempt can restore it.
            val previousVehicle = EcgStorage.INSTANCE.targetVehicle
            // The removal and its 2 s delay are awaited before the steps below run.
            removeFavoriteVehicleNetwork().join()

            if (this@PairingWizardViewModel.offlinePairing) {
                Logger.d("Called doConnection from OFFLINE pairing")
            }
            else {
                Logger.d("Called doConnection from ONLINE pairing")
            }

            // Update user lastPairedVin
            if (!this@PairingWizardViewModel.offlinePairing) {
                // Online pairing marks the VIN as current before connecting, since startPairingJob
                // has already saved the vehicle. Offline pairing does this only after a successful
                // connection.
                Logger.d("2) Updating user lastPairedVin to $currentVin")
                userRepository.updateCurrentVehicle(currentVin)
            }

            // Update favorite vehicle
            Logger.d("3) Updating user favorite vehicle to $wifiVehicle")
            // Set before connectToTarget is called. On failure it is restored only for offline
            // pairing, so a failed online attempt keeps the new target.
            EcgStorage.INSTANCE.targetVehicle = wifiVehicle

            // Request connection to favorite vehicle
            Logger.d("4) Calling connectToTarget api")
            // The returned success flag feeds analytics, the survey and the failure branch below.
            val connectionSucceed = EcgWiFiManager.connectToTarget(45, this)

            // Send connection result to analytics
            Analytics.sendVehiclePairing(
                !this@PairingWizardViewModel.offlinePairing, connectionSucceed, currentVin, isScanningVin()
            )

            // Send connection result to survey
            SurveyManager.setCompletedParameter(
                connectionSucceed,
                SurveyManager.ParameterKey.PAIRING_COMPLETED,
                SurveyManager.ParameterKey.PAIRING_FAILED,
                SurveyManager.ActionKind.PAIRING
            )

            // Connection failed
            if (!connectionSucceed) {
                if (this@PairingWizardViewModel.offlinePairing) {
                    Logger.d("5) Restoring old favorite vehicle -> $previousVehicle")
                    EcgStorage.INSTANCE.targetVehicle = previousVehicle
                }
                Logger.d("6) Hiding loading view")
                loadingController.finishEvent(loadingToken)
                Logger.d("7) Showing connection failed dialog")
                showConnectionAppliedError(wifiVehicle.ssid)
                return@launch
            }

            // Reads the parameter rather than the field, so a resetWizard during the connection
            // cannot change this branch.
            if (offlinePairing) {
                // If offline, save the vehicle once connected
                val newVehicle = Vehicle(
                    vin = currentVin,
                    ssid = wifiVehicle.ssid,
                    password = wifiVehicle.key,
                    isFromOnlinePairing = false
                )
                userRepository.insertOrUpdate(newVehicle)

                // Update user lastPairedVin after correctly connection to favorite vehicle
                Logger.d("5) Updating user lastPairedVin to $currentVin")
                // With a known paired vehicle, the SSID is published to SUPApplication.currentSsid
                // and the current vehicle is cleared. Otherwise the new VIN becomes current and is
                // recorded for the survey.
                if (isPairedVehicleKnown()) {
                    SUPApplication.currentSsid = getWifiSsid()
                    userRepository.updateCurrentVehicle(null)
                } else {
                    userRepository.updateCurrentVehicle(newVehicle.vin)
                    SurveyManager.setCustomParameter(SurveyManager.ParameterKey.CURRENT_VIN, currentVin)
                    SurveyManager.saveVin(currentVin)
                }

                // Update favorite vehicle only when correctly connection to favorite vehicle
                Logger.d("6) Updating user favorite vehicle to $wifiVehicle")
            }

            // Hide loading view
            Logger.d("7) Hiding loading view")
            loadingController.finishEvent(loadingToken)

            // Update survey if connectionSucceed
            if (connectionSucceed) {
                SurveyManager.setCustomParameter(SurveyManager.ParameterKey.CURRENT_VIN, currentVin)
                SurveyManager.saveVin(currentVin)
            }

            // Reached only after a successful connection, for both online and offline pairing.
            wizardStep.value = CONNECTION_SUCCESS
        }
    }

    // Other stuff

    /**
     * Saves the network configuration of the vehicle.
     */
    private suspend fun saveNetworkConfigInternal(vehicle: Vehicle): Boolean {
        // Returns the backend result. A false result makes startPairingJob stop with the sync
        // timeout dialog.
        return userRepository.postVehicle(vehicle)
    }

    fun getScanId() = scanId
    fun isPairingJobActive() = pairingJob.isRunning()

    /**
     * Update wizard state for VIN_NOT_VERIFIABLE
     */
    private fun handleVinNotVerifiable() {
        // Sets status VIN_NOT_ONLINE and moves to VIN_NOT_VERIFIABLE. It neither resets fields nor
        // stops a pending operation.
        setDpStatus(ErrorFrompairingToDp.VIN_NOT_ONLINE.value)
        wizardStep.value = VIN_NOT_VERIFIABLE
    }

    /**
     * Reset the wizard to the first page (vin search), optionally show the
     * retry layout and stop the pending pairing process.
     */
    private fun resetWizard(showRetry: Boolean, stopProcess: Boolean) {
        // Returns to SCAN_VIN in the QR flow and to IDENTIFY_VEHICLE otherwise. The choice is made
        // before scanningVin is cleared below.
        var nextStep = IDENTIFY_VEHICLE
        if (scanningVin) {
            nextStep = SCAN_VIN
        }
        if (showRetry) {
            // Nothing in this class sets showRetry back to false.
            this.showRetry.value = true
        }
        if (stopProcess) {
            // Must run before pendingPairingInfo is nulled below, because it reads the VIN and
            // operation id from that record.
            stopPairingProcess(pendingPairingInfo?.vin, pendingPairingInfo?.operationId)
        }
        this.wizardStep.value = nextStep
        pendingPairingInfo = null
        pairingJob = null
        offlinePairing = false
        // This clears the QR flag and its scan id, so a new scan is needed before the scan flow is
        // used again and a refused scan id is not sent again.
        scanningVin = false
        scanId = null
    }

    // GETTERS/SETTERS

    fun getCurrentVin(): String? {
        return currentVin
    }

    /**
     * The SSID comes from the first five characters, and only when the VIN is longer than five.
     * "WXYZ123456" gives "WXYZ1", stored as ssidPrefix() + "WXYZ1". A VIN of five characters or
     * fewer, or null, sets wifiSsid to null.
     */
    fun setCurrentVin(currentVin: String?) {
        this.currentVin = currentVin
        val truncatedVin = currentVin?.takeIf { it.length > 5 }
        val prefix = truncatedVin?.take(5)
        setWifiSsid(prefix)
    }

    fun getWifiKey(): String? {
        return wifiKey
    }

    fun setWifiKey(wifiKey: String?) {
        this.wifiKey = wifiKey
        wifiKey?.let {
            Logger.d("wifiKey updated")
        }
    }

    fun getWifiSsid(): String? {
        return wifiSsid
    }

    fun setWifiSsid(wifiSsid: String?) {
        // "ABC" becomes ssidPrefix() + "ABC". A value that already starts with the prefix is
        // stored unchanged, so calling this twice never doubles the prefix, and null clears the
        // field.
        this.wifiSsid = wifiSsid?.let {
            if (it.startsWith(ssidPrefix())) it else ssidPrefix() + it
        }
        // The parameter shadows the field, so the log prints the value as passed, before the
        // prefix is added.
        wifiSsid?.let {
            Logger.d("wifiSsid: $wifiSsid")
        }
    }

    /**
     * Returns the mutable LiveData itself, so callers can also set its value.
     */
    fun getShowRetry(): MutableLiveData<Boolean> {
        return showRetry
    }

    fun getWizardStep(): MutableLiveData<PairingWizardActivity.PairingStep> {
        return wizardStep
    }

    fun getDpStatus(): String {
        return dpStatus
    }

    fun isDpEnabled(): Boolean {
        return dpEnabled
    }

    fun isDriverCardPresent(): Boolean {
        return driverCardPresent
    }

    fun isPairedVehicleKnown(): Boolean {
        return pairedVehicleKnown
    }

    fun isScanningVin(): Boolean {
        return scanningVin
    }

    fun setDpEnabled(dpEnabled: Boolean) {
        this.dpEnabled = dpEnabled
    }

    fun setDriverCardPresent(driverCardPresent: Boolean) {
        this.driverCardPresent = driverCardPresent
    }

    fun setPairedVehicleKnown(pairedVehicleKnown: Boolean) {
        this.pairedVehicleKnown = pairedVehicleKnown
    }

    fun setDpStatus(dpStatus: String) {
        this.dpStatus = dpStatus
    }

    fun setScanId(scanId: String?) {
        this.scanId = scanId
    }

    /**
     * Checks if QrCode contains vin in int and retrieves is if it's valid
     */
    fun parseQrCode(content: String): Boolean {
        return try {
            with(Uri.parse(content)) {
                val vinNumber = getQueryParameter("vin")
                setCurrentVin(vinNumber)
                if (vinNumber?.isValidAlphanumericCode() == true) {
                    scanId = getQueryParameter("scanId")
                    scanningVin = true
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            Logger.e("Failed to parse qr code uri")
            false
        }
    }

    // Lifecycle

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause2() {
        // Driven by the process-wide lifecycle, so it tracks the whole app rather than one
        // activity.
        if (inForeground) {
            inForeground = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume2() {
        // Replays a deferred doConnection once, with the offline flag from the original call.
        if (!inForeground) {
            inForeground = true
            if (retryOnResume) {
                retryOnResume = false
                doConnection(offlinePairing)
            }
        }
    }

    // Other

    /**
     * Removes WiFi network for previous favorite vehicle
     */
    @SuppressLint("MissingPermission")
    fun removeFavoriteVehicleNetwork(): Job {
        // Removal failures are only logged and never stop the caller. The job always ends with a 2
        // s delay, even when there is no previous vehicle.
        return scope.launch {
            val previousVehicle = userRepository.getCurrentVehicle()
            if (previousVehicle != null) {
                Logger.d("1) Removing network associated with previous favorite vehicle")
                val removeSucceed = EcgWiFiManager.removeWiFi(previousVehicle.ssid)
                if (!removeSucceed) {
                    Logger.d("1.1b) Failed to remove previous favorite vehicle network")
                } else {
                    Logger.d("1.1a) Successfully removed previous favorite vehicle network")
                }
            } else {
                Logger.d("1) User does not have a previous favorite vehicle")
            }
            delay(2000)
        }
    }

    /**
     * Writes to shared preferences only when the status is non-empty, so an empty status never
     * overwrites a saved one.
     */
    fun saveDpStatus() {
        scope.launch {
            if (getDpStatus().isNotEmpty()) {
                Storage.myAppSharedPrefs.edit {
                    putString("dranoBexStatus", getDpStatus())
                }
            }
        }
    }

    /**
     * Reverses the init changes: the wake-up flag goes back on, the PCM subscription is disposed
     * and survey interception is re-enabled. The stop request uses pendingPairingInfo and does
     * nothing when no operation is pending.
     */
    override fun onCleared() {
        super.onCleared()
        // Stop any pending pairing process
        stopPairingProcess()
        loadingController.detachViewModel(PairingWizardViewModel::class.java)
        MpmNetwork.wakeUpActive.set(true)
        pcmStatusSubscription.dispose()
        SurveyManager.enableIntercept()
    }

    override fun toString(): String {
        return "PairingWizardViewModel"
    }

    /**
     * operationId is copied from the getOperationId reply and may be null. startPairingJob
     * requires it to be non-null only when it starts polling.
     */
    private data class PairingInfo(val vin: String, var operationId: String?)
}
