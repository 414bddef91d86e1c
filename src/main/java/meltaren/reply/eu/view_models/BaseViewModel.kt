/*
 * Coordinates the app's dialogs, process lifecycle and session recovery for the view models that
 * extend it. Dialogs pass through a single queue guarded by `queueLock`: `showDialogFragment` adds
 * a dialog, and `dismissDialog` with the shown dialog's tag publishes the next one on
 * `dialogQueueLiveData`. Process lifecycle events set `isAppActive` and `resumed`, and `update`
 * checks `resumed` under `lifecycleLock` before calling `onOnline` or `onOffline`. `MpmNetwork`
 * errors can start a recovery chain: MSAL silent token, `RasuTokenRefresher`, then switching AP
 * mode on or off. `MpmNetwork.wakeUpActive` is cleared before the AP is switched on and set again
 * on each outcome of `msalCallback`'s token handling and of `refreshRasUnToken`.
 */
package meltaren.reply.eu.view_models

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import analytics.AnalyticsManager
import auth.msal.MSALManager
import com.dorvera.easyway.R
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import app.middleware.ConnectionStatus
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import engine.RasuTokenRefresher
import app.dormelin.VeiEngine
import app.link.AppLinkManager
import logging.Logger
import app.network.NetworkManager
import app.repository.FeaturesLabelsCache
import app.repository.UserRepository
import app.repository.VehicleRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.Observable
import java.util.Observer
import java.util.Queue
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ApStatus
import meltaren.reply.eu.enums.ConfigureAPResult
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.middlewares.MpmNetwork.NetworkError
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.isNotNull
import meltaren.reply.help.utils.isNull
import meltaren.reply.help.utils.setValueSafe

/**
 * Each instance registers itself with `VeiEngine` and starts it on construction;
 * `java.util.Observer` receives `MpmNetwork` notifications in `update`, and `LifecycleObserver`
 * receives the annotated process callbacks below.
 */
open class BaseViewModel : ViewModel(), Observer, LifecycleObserver {

    /**
     * Set only by `commonGetLabelsLists` from the labels' disabler flag; if no labels can be
     * loaded it keeps its previous value, false at first.
     */
    var myIvecoDisabled = false

    /**
     * Read only when a maxPriority dialog arrives, to dismiss the dialog on screen; when null
     * nothing is dismissed.
     */
    var currentDialog: Pair<DialogFragment, String>? = null

    /**
     * True from the moment a dialog is published until `dismissDialog` empties the queue; while
     * true, new dialogs are only queued. Written inside `queueLock`.
     */
    @Volatile
    protected var dialogShowing = false

    /**
     * Last value reported through `update`; it is stored even while paused, so a subclass can read
     * it in `onAppResumed`.
     */
    @Volatile
    protected var networkConnected = false
        private set

    /**
     * Cache-first source of feature labels for `commonGetLabelsLists`.
     */
    private val repository: FeaturesLabelsCache = FeaturesLabelsCache.instance

    /**
     * Called from `update` on the notifying thread, under `lifecycleLock`, and only while resumed.
     */
    protected open fun onOnline() {

    }

    /**
     * Called like `onOnline`; a notification whose argument is not a Boolean also lands here.
     */
    protected open fun onOffline() {

    }

    /**
     * Called only on a resumed-to-paused transition, so repeated ON_PAUSE events call it once.
     */
    protected open fun onAppPaused() {

    }

    /**
     * Called only after a pause; because `resumed` starts true, the first ON_RESUME after
     * construction does not call it.
     */
    protected open fun onAppResumed() {

    }

    /**
     * Called after `isAppActive` has been set true.
     */
    protected open fun onAppStarted() {

    }

    /**
     * Called after `isAppActive` has been set false.
     */
    protected open fun onAppStopped() {

    }

    /** True between the process's ON_START and ON_STOP, for the view models that observe it. */
    @Volatile
    protected var isAppActive = false
        private set

    /**
     * Runs on Main with a `SupervisorJob`, so one failing child does not cancel its siblings;
     * `onCleared` cancels the job.
     */
    protected val scope: CoroutineScope = ViewModelScope()

    /** Whom an engine's request is made for (engines name it in their logs): this view model. */
    protected val requestOwner: Any
        get() = this

    /*
     * LiveData exposed to the View, these should be used for events
     */
    val connectionLiveData = MutableLiveData<Boolean>()
    val busyLiveData = MutableLiveData<Boolean>()
    /**
     * Posted by `toggleAP`: ACTIVATING or DEACTIVATING first, then NOT_RUNNING.
     */
    val apStatusLiveData = MutableLiveData<ApStatus>()

    /**
     * Emits the dialog at the head of the queue only when it becomes due: first in an idle queue,
     * after a maxPriority reset, or next after a dismissal.
     */
    val dialogQueueLiveData = MutableLiveData<Pair<DialogFragment, String>?>()

    /*
     * Lifecycle stuff
     */
    private val lifecycleLock = Any()

    /**
     * Starts true so the first pause reaches `onAppPaused`; it shares `lifecycleLock` with
     * `update`, so no online/offline callback can run between a pause and this flag changing.
     */
    @Volatile
    private var resumed = true

    /*
     * Dialog queue stuff
     */
    private val queueLock = Any()
    /**
     * FIFO of dialogs: the head is the one on screen while `dialogShowing`, and the rest wait.
     * Only touched inside `queueLock`; tags in it are unique.
     */
    private val dialogQueue: Queue<Pair<DialogFragment, String>> = LinkedList()

    /**
     * Every subclass construction passes through here, so each new view model triggers
     * `startEngine`.
     */
    init {

        VeiEngine.registerViewModel(this)
        VeiEngine.startEngine()
    }

    /**
     * Example: with an idle queue, A is queued, `dialogShowing` becomes true and A is published; B
     * arriving next is only queued; `dismissDialog("A")` later publishes B. With maxPriority, the
     * dialog on screen is dismissed and every queued one is dropped, so the new dialog is
     * published at once. The duplicate check runs first, so a maxPriority dialog whose tag is
     * already queued is ignored.
     */
    fun showDialogFragment(dialog: DialogFragment, tag: String, maxPriority: Boolean = false) {
        // The lock only decides which dialog to publish; the LiveData write happens after the lock
        // is released.
        val topOfTheQueue = synchronized(queueLock) {

            // prevent duplicated dialogs: same tag = same dialog
            if (dialogQueue.any { it.second == tag }) return

            if (maxPriority) {

                Logger.log("The dialog: $tag has maxPriority set.")

                // Any exception from `dismiss` is printed and ignored, so the queue is still
                // cleared.
                if (currentDialog != null) {
                    Logger.log("Forcing dismiss of ${currentDialog?.second}")
                    try {
                        currentDialog?.first?.dismiss()
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                }

                // Drains the head as well; these dialogs are discarded, not deferred.
                while (dialogQueue.isNotEmpty()) {
                    val removed = dialogQueue.poll()
                    Logger.log("Removing scheduled dialog: ${removed!!.second}")
                }

                // Reset so the new dialog is treated as the first in an idle queue and published
                // below.
                dialogShowing = false
            }

            dialogQueue.offer(Pair(dialog, tag))

            // Another dialog is on screen; this one is published by `dismissDialog` when its turn
            // comes.
            if (dialogShowing) {
                Logger.log("The dialog: $tag has been scheduled.")

                return
            }

            dialogShowing = true

            // if we reach this point, we are ready to show the dialog !!
            dialogQueue.peek()
        }

        // With `dialogShowing` false the queue held nothing else, so the head is the dialog just
        // offered.
        dialogQueueLiveData.setValueSafe(topOfTheQueue)


    }

    /**
     * Maps errors to dialogs. SessionExpired starts a recovery coroutine instead, and any other
     * error is ignored.
     */
    private fun handleNetworkEvent(event: NetworkError) {
        val dialog: DialogFragment
        val tag: String
        when (event) {
            // Not cancelable, with request and cancel buttons; what the buttons do is handled by
            // whoever observes the dialog.
            NetworkError.Unauthorized -> {

                dialog = MessageDialog.newInstance(
                    R.string.unauthorized,
                    DialogMessage.ResourceBody(R.string.unauthorized_desc),
                    R.string.request, R.string.cancel
                )
                dialog.isCancelable = false
                tag = "ERROR_UNAUTHORIZED_DIALOG"

            }
            // Guests are ignored. With internet, only the login token is refreshed. Without it, a
            // successful `RasuTokenRefresher` refresh while connected also leads to a login
            // refresh. When `ConnectionStatus` is disconnected, nothing further happens. Otherwise
            // AP mode is switched on, and the login refresh continues in `msalCallback`.
            NetworkError.SessionExpired -> {

                Logger.withTag("MYAP").log("Session expired event")
                scope.launch {

                    val user = UserRepository.getUser()
                    if (user?.isGuestUser == true) {
                        Logger.withTag("MYAP").log("Ignoring SessionExpired because user is guest")
                        return@launch
                    }

                    val hasInternetConnectivity = NetworkManager.hasInternetConnectivity()

                    if (hasInternetConnectivity) { // internet available, refresh the login token
                        refreshLoginToken()
                        return@launch
                    }

                    // we now have to refresh the ras token to check if we are really rasun-enabled
                    if (ConnectionStatus.isConnected) { // pcm online

                        val rasuTokenRefreshed = RasuTokenRefresher.refresh()
                        if (rasuTokenRefreshed) {
                            refreshLoginToken()
                            return@launch
                        }
                    }

                    if (ConnectionStatus.isConnected) { // pcm = online (shouldn't be rasun-enabled at this point)

                        val rasuSuccess = RasuTokenRefresher.refresh()
                        if (rasuSuccess) {
                            return@launch
                        }

                    } else {
                        return@launch
                    }

                    // Cleared for the duration of AP mode; each outcome path below or in
                    // `msalCallback` sets it again.
                    MpmNetwork.wakeUpActive.set(false)

                    val result = toggleAP(true)
                    val success = result == ConfigureAPResult.SUCCESS

                    AnalyticsManager.sendAccessPointToken(success)

                    // On success, `msalCallback` later switches the AP off and restores wake-up;
                    // on failure this branch restores it and shows the expired dialog.
                    if (success) {
                        refreshLoginToken()
                    } else {
                        MpmNetwork.wakeUpActive.set(true)
                        showExpiredDialog()
                    }

                }

                // Returns because any dialog for this case comes from the coroutine, and `dialog`
                // and `tag` are not assigned on this path.
                return

            }
            // Informs that the vehicle is not online; single close button, not cancelable.
            NetworkError.SessionExpiredPcmOffline -> {

                dialog = MessageDialog.newInstance(
                    R.string.warning,
                    DialogMessage.ResourceBody(R.string.vehicle_not_online_desc),
                    R.string.close
                )
                dialog.isCancelable = false
                tag = "ERROR_SESSION_EXPIRED_OFFLINE_DIALOG"

            }
            else -> return
        }
        showDialogFragment(dialog, tag)
    }

    /**
     * Acts only on the head. Example: with queue [A, B], `dismissDialog("B")` does nothing and B
     * stays queued; `dismissDialog("A")` removes A and publishes B. When the queue becomes empty,
     * only `dialogShowing` is reset and nothing is published.
     */
    fun dismissDialog(tag: String) {
        val top = synchronized(queueLock) {

            val topOfTheQueue = dialogQueue.peek()
            if (tag != topOfTheQueue?.second) return

            // this is the dialog that was being shown, remove it from queue
            dialogQueue.poll()

            if (dialogQueue.isEmpty()) {
                dialogShowing = false
                return
            }

            // there are more dialogs on the queue, show next
            dialogQueue.peek()
        }

        dialogQueueLiveData.setValueSafe(top)
    }

    /**
     * These annotated callbacks run only while this object is added to a lifecycle; `onCleared`
     * removes it from the process lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected fun onStart() {
        isAppActive = true
        onAppStarted()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected fun onStop() {
        isAppActive = false
        onAppStopped()
    }

    /**
     * Clearing `resumed` under `lifecycleLock` stops `update` from calling `onOnline` or
     * `onOffline` until the next resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected fun onPause() {
        synchronized(lifecycleLock) {
            if (resumed) {
                onAppPaused()
            }

            /*
             * Ensure that we never dispatch a view event when the
             * app is in background
             */
            resumed = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected fun onResume() {
        synchronized(lifecycleLock) {
            if (!resumed) {
                onAppResumed()
            }
            resumed = true
        }
    }

    /**
     * Notifications arrive in `update`; `onCleared` does not remove this observer, so each start
     * needs a matching `stopObservingPrimary`.
     */
    protected fun startObservingPrimary() {
        MpmNetwork.pcmConnection.addObserver(this)
    }

    protected fun stopObservingPrimary() {
        MpmNetwork.pcmConnection.deleteObserver(this)
    }

    /**
     * Errors from this channel reach `handleNetworkEvent` through `update`; pair with
     * `stopObservingSecondary` like the primary observer.
     */
    protected fun startObservingSecondary() {
        MpmNetwork.errorChannel.addObserver(this)
    }

    protected fun stopObservingSecondary() {
        MpmNetwork.errorChannel.deleteObserver(this)
    }

    /**
     * Result handler for `refreshLoginToken`. The success, empty-token and error paths each end
     * the RefreshMsalToken loading that `refreshLoginToken` started. Error paths restore wake-up
     * and show the expired dialog; success does the same restore after switching the AP off on IO.
     */
    private val msalCallback: AuthenticationCallback =
        object : AuthenticationCallback {
            override fun onCancel() {
                Logger.log("MSAL acquireSilentToken onCancel called")
            }

            override fun onSuccess(authenticationResult: IAuthenticationResult?) {

                // A missing or empty access token is handled exactly like `onError`.
                if (isNull(authenticationResult) || authenticationResult!!.accessToken.isEmpty()) {
                    Logger.withTag("MYAP").warn("Failed to refresh login MSAL token: token is empty")
                    LoadingViewManager.finishAll(LoadingViewManager.LoadingEvent.RefreshMsalToken)

                    MpmNetwork.wakeUpActive.set(true)
                    showExpiredDialog()
                    return
                }
                Logger.log(
                    """
                    Token has been refreshed!
                    Authority: ${authenticationResult.account.authority}
                    ID: ${authenticationResult.account.id}
                    Claims: ${authenticationResult.account.claims}
                    TenantID: ${authenticationResult.account.tenantId}
                    Username: ${authenticationResult.account.username}
                    Expired: ${authenticationResult.expiresOn}
                """.trimIndent()
                )

                // The token is saved in its own coroutine on Main and is not awaited before the AP
                // work below starts.
                scope.launch {
                    UserRepository.updateUserAccessToken(authenticationResult.accessToken)
                }

                LoadingViewManager.finishAll(LoadingViewManager.LoadingEvent.RefreshMsalToken)

                // The AP is switched off whether or not the Rasu refresh succeeds; a successful
                // refresh only adds logging of the AP result.
                scope.launch(Dispatchers.IO) {

                    val rasuTokenRefreshed = RasuTokenRefresher.refresh()
                    if (!rasuTokenRefreshed) {
                        toggleAP(false)
                        MpmNetwork.wakeUpActive.set(true)
                        return@launch
                    }

                    Logger.withTag("MYAP").log("Disabling AP before enter RasUn section")

                    val result = toggleAP(false)

                    MpmNetwork.wakeUpActive.set(true)

                    if (result == ConfigureAPResult.SUCCESS) {
                        Logger.withTag("MYAP")
                            .log("Refresh login token with AP procedure completed !!!")
                    } else {
                        Logger.withTag("MYAP").error("Failed to disable AP")
                    }

                }

            }

            override fun onError(exception: MsalException) {
                Logger.withTag("MYAP").log("Failed to refresh login MSAL token: $exception")
                LoadingViewManager.finishAll(LoadingViewManager.LoadingEvent.RefreshMsalToken)

                MpmNetwork.wakeUpActive.set(true)
                showExpiredDialog()
            }
        }

    /**
     * Returns right after asking MSAL; the outcome arrives later in `msalCallback`. The MSAL call
     * is made on Main whatever dispatcher the caller is on.
     */
    private suspend fun refreshLoginToken() {

        LoadingViewManager.startAll(LoadingViewManager.LoadingEvent.RefreshMsalToken)

        withContext(Dispatchers.Main) {
            MSALManager.acquireTokenSilentAsync(msalCallback)
        }

    }

    /**
     * The result is only the `storeSilentToken` result; the Rasu refresh and the AP result never
     * change it. Example: store succeeds and Rasu refresh fails → AP off, wake-up restored,
     * returns true with no dialog. A failed store returns false and queues the login error dialog.
     */
    private suspend fun refreshRasUnToken(): Boolean {
        LoadingViewManager.startAll(LoadingViewManager.LoadingEvent.RefreshRasuToken)

        val success = MSALManager.storeSilentToken()

        Logger.withTag("MYAP").log("Refresh ras unatt token successful")

        if (success) {

            val rasuTokenRefreshed = RasuTokenRefresher.refresh()
            if (rasuTokenRefreshed) {
                Logger.withTag("MYAP").log("Disabling AP before enter RasUn section")

                val result = toggleAP(false)
                if (result != ConfigureAPResult.SUCCESS) {
                    Logger.withTag("MYAP").error("Failed to disable AP")
                }

            } else {
                toggleAP(false)
            }
        } else {
            toggleAP(false)
        }
        // Every branch has switched the access point off; wake-up is restored after any of them.
        MpmNetwork.wakeUpActive.set(true)

        LoadingViewManager.finishAll(LoadingViewManager.LoadingEvent.RefreshRasuToken)


        if (!success) {
            showDialogFragment(
                MessageDialog.newInstance(
                    R.string.error_login_popup_title,
                    DialogMessage.ResourceBody(R.string.error_login_popup_desc),
                    R.string.close,
                    bodyParams = arrayListOf("42")
                ),
                "AUTH_ERROR_EXCEPTION_FROM_MSAL"
            )
        }

        Logger.withTag("MYAP").log("refreshRasUnToken returning $success")

        return success

    }

    /**
     * Checks run in order: `launchFlag` → true; internet → `refreshRasUnToken`; no ECG connection
     * → no-internet dialog, false; missing FOTA data → old-vehicle dialog, false; Rasu refresh ok
     * → `refreshRasUnToken`; otherwise AP mode is switched on and its result decides.
     */
    suspend fun couldEnterRasuSection(): Boolean {
        /*
         * It may transpire that there is no PCM connection and
         * in order to proceed we need to activate AP mode using
         * the VEI
         *
         */

        if (SUPApplication.instance.launchFlag) {
            return true
        }

        // `try`/`finally` ends the loading even if the check throws or the coroutine is cancelled;
        // the two blocks below use the same pattern.
        LoadingViewManager.startAll(LoadingViewManager.LoadingEvent.RefreshRasuToken)
        val hasInternetConnectivity = try {
            NetworkManager.hasInternetConnectivity()
        } finally {
            LoadingViewManager.finishAll(LoadingViewManager.LoadingEvent.RefreshRasuToken)
        }

        if (hasInternetConnectivity) {
            val refreshed = refreshRasUnToken()
            Logger.withTag("MYAP").log("couldEnterRasuSection returning $refreshed")
            return refreshed
        }

        if (!EcgConnectionStatus.isConnected) {
            showNoInternetDialog()

            Logger.withTag("MYAP").log("couldEnterRasuSection returning false (no internet & no ewa)" )
            return false
        }

        // a vehicle without FOTA status or version is considered an old one
        if (isNull(VeiEngine.fotaStatusOld?.status) || isNull(VeiEngine.fotaStatusOld?.version)) {
            Logger.withTag("MYAP").log("couldEnterRasuSection returning false (isOldVehicle)" )
            showOldVehicleDialog()
            return false
        }

        LoadingViewManager.startAll(LoadingViewManager.LoadingEvent.RefreshRasuToken)
        val rasuTokenRefreshed = try {
            RasuTokenRefresher.refresh()
        } finally {
            LoadingViewManager.finishAll(LoadingViewManager.LoadingEvent.RefreshRasuToken)
        }

        if (rasuTokenRefreshed) {
            return refreshRasUnToken()
        }


        // Cleared before AP mode; `refreshRasUnToken` restores it on success, and the failure
        // branches restore it themselves.
        MpmNetwork.wakeUpActive.set(false)

        LoadingViewManager.startAll(LoadingViewManager.LoadingEvent.RefreshRasuToken)
        val result = try {
            toggleAP(true)
        } finally {
            LoadingViewManager.finishAll(LoadingViewManager.LoadingEvent.RefreshRasuToken)
        }


        AnalyticsManager.sendAccessPointRas(result == ConfigureAPResult.SUCCESS)

        // `when` is used as an expression without `else`, so the compiler requires every
        // `ConfigureAPResult` value to have a branch.
        return when (result) {

            ConfigureAPResult.SUCCESS -> {
                Logger.withTag("MYAP").log("AP activated, refreshing ras token")
                refreshRasUnToken()
            }
            ConfigureAPResult.NOT_RECONNECTED -> {

                Logger.withTag("MYAP").error("AP procedure failed, cannot reconnect to network")
                showApActivationFailed()

                MpmNetwork.wakeUpActive.set(true)

                false
            }
            ConfigureAPResult.NOT_AVAILABLE -> {

                Logger.withTag("MYAP").error("AP not available, we should have found out sooner")

                MpmNetwork.wakeUpActive.set(true)

                false
            }
        }
    }

    /**
     * Returns whatever `configureAsAP` returns; an exception from it still propagates after the
     * `finally` block runs.
     */
    suspend fun toggleAP(enable: Boolean): ConfigureAPResult {

        // The ECG connection service is paused while the AP is being reconfigured and resumed
        // afterwards. A try/finally resumes it and resets the status even when configureAsAP
        // throws or the coroutine is cancelled.
        EcgConnectionService.isActive = false

        // `postValue` allows calls off Main. If NOT_RUNNING is posted before Main handles this
        // value, observers may see only NOT_RUNNING.
        apStatusLiveData.postValue(if (enable) ApStatus.ACTIVATING else ApStatus.DEACTIVATING)

        val result = try {
            MpmNetwork.configureAsAP(enable)
        } finally {
            apStatusLiveData.postValue(ApStatus.NOT_RUNNING)

            EcgConnectionService.isActive = true
        }

        return result
    }

    /**
     * Used only by `couldEnterRasuSection` when AP activation cannot reconnect.
     */
    private fun showApActivationFailed() {
        showDialogFragment(
            MessageDialog.newInstance(
                R.string.popup_not_connected_title,
                DialogMessage.ResourceBody(R.string.ras_ap_auth_not_available_desc),
                R.string.close
            ),
            "AP_MODE_ACTIVATION_FAILED"
        )
    }

    /**
     * Not cancelable; the fixed tag means repeated session failures queue at most one copy.
     */
    private fun showExpiredDialog() {

        val dialog = MessageDialog.newInstance(
            R.string.expired,
            DialogMessage.ResourceBody(R.string.expired_desc),
            R.string.logout_popup_button
        )
        dialog.isCancelable = false
        showDialogFragment(dialog, "ERROR_SESSION_EXPIRED_DIALOG")
    }

    /**
     * Informational dialog with one close button; its tag deduplicates repeats.
     */
    fun showAlexaAvailableDialog() {

        showDialogFragment(
            MessageDialog.newInstance(
                R.string.alexa_available_title,
                DialogMessage.ResourceBody(R.string.alexa_available_desc),
                R.string.close
            ),
            "ALEXA_AVAILABLE"

        )
    }

    /**
     * Offers ok and cancel; the buttons are handled by whoever observes the dialog.
     */
    fun showBundleUpdateDialog() {
        showDialogFragment(
            MessageDialog.newInstance(
                R.string.bundle_update_popup_title,
                DialogMessage.ResourceBody(R.string.bundle_update_popup_desc),
                R.string.ok,
                R.string.cancel
            ),
            "UPDATE_BUNDLE_PCM"
        )
    }

    /**
     * The body is a string formatted with the application context rather than a resource body;
     * shown by `couldEnterRasuSection` when FOTA data is missing.
     */
    fun showOldVehicleDialog() {

        val context = SUPApplication.instance.applicationContext
        showDialogFragment(
            MessageDialog.newInstance(
                R.string.warning,
                context.getFormattedString(R.string.old_version_firmware_desc),
                R.string.accept
            ),
            "MY_19_VEHICLE"
        )
    }

    fun showNoInternetDialog() {

        this.showDialogFragment(
            MessageDialog.newInstance(
                R.string.popup_not_connected_title,
                DialogMessage.TextBody(""),
                R.string.close
            ),
            "NO_INTERNET_CONNECTION"
        )
    }

    /**
     * Cancelling the job cancels every coroutine on `scope`, including an AP toggle in flight; the
     * `finally` in `toggleAP` still resets the AP status. `MpmNetwork` observers are not removed
     * here.
     */
    override fun onCleared() {
        super.onCleared()
        (scope as ViewModelScope).job.cancel()

        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * Runs on the thread that notifies. For `ConnectionStatus` a missing or non-Boolean argument
     * counts as disconnected. `connectionLiveData` is posted even while paused, but the callbacks
     * are not.
     */
    override fun update(observable: Observable?, arg: Any?) {

        if (observable is ConnectionStatus) {
            val connected: Boolean = if (arg is Boolean) {
                arg
            } else {
                false
            }

            connectionLiveData.postValue(connected)

            synchronized(lifecycleLock) {
                if (resumed) {
                    if (connected) {
                        onOnline()
                    } else {
                        onOffline()
                    }
                }

                /*
                 * Remember network connected state even while the
                 * activity is in background
                 */
                networkConnected = connected
            }
        } else if (observable is MpmNetwork.ErrorChannel) {
            (arg as? NetworkError)?.let { it -> handleNetworkEvent(it) }
        }
    }

    /**
     * Exposes `job` so `onCleared` can cancel it through a cast of `scope`.
     */
    private class ViewModelScope : CoroutineScope {

        /**
         * A failing child does not cancel the scope, so later launches still run.
         */
        val job: Job = SupervisorJob()

        /**
         * Coroutines run on the main thread unless told otherwise: they set LiveData values.
         */
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job
    }

    /*
     * #############################################################
     * #############################################################
     * #############################################################
     *
     *                              COMMON STUFF
     *
     * #############################################################
     * #############################################################
     * #############################################################
     */

    suspend fun commonGetLabelsLists(){
        // Cache first, network fetch on a miss; if both yield null, `myIvecoDisabled` is left
        // unchanged.
        var featureLabel = repository.getLabels()
        if (featureLabel != null) {
            myIvecoDisabled = featureLabel.disabler?.isMyIvecoDisabled == true
            Logger.log("Labels in cache ")
        } else {
            featureLabel = repository.fetchLabels()
            if (featureLabel != null) {
                myIvecoDisabled = featureLabel.disabler?.isMyIvecoDisabled == true
                Logger.log("Get labels Succeeded ${featureLabel.disabler}")
            } else {
                Logger.log("Get labels failed")
            }
        }
    }

    /**
     * Opens the guide app with the current vehicle's VIN, which is null when there is no current
     * vehicle. If the app is not installed, its store page opens instead. The analytics event is
     * sent in both cases.
     */
    suspend fun openUserManual() {

        val vehicle = VehicleRepository.getCurrentVehicle()
        val vin = vehicle?.vin
        val packageName = "com.cnhi.iveco.easyguide"
        if (AppLinkManager.isAppInstalled(packageName)) {
            AppLinkManager.openEasyGuideApp(vin)
        } else {
            AppLinkManager.openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
        AnalyticsManager.sendVehicleManualInteraction()
    }
}
