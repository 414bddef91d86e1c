/*
 * Wraps the gateway library's network and Wi-Fi layers for the app. One-shot requests go through
 * performRequest, which turns each library result into a NetworkError paired with the response
 * bytes. Websocket subscriptions are keyed by a UUID that maps to the library's current listener
 * id, so retries can swap listeners while callers keep one handle. Closed or failed sockets either
 * end through onClose or trigger a 10-second retry, and HTTP codes 401, 419, 420 and 502 are also
 * posted to errorChannel. Process lifecycle events set the background flag that gates retries and
 * run checkConnectivity on resume. The target vehicle in EcgStorage is shared by wake-up,
 * reconnection and hotspot setup.
 */
package meltaren.reply.eu.middlewares

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.AnalyticsManager
import app.logging.LogSettings
import app.logging.LogTarget
import hotspot.HotspotConfigurator
import app.network.NetworkManager
import app.repository.VehicleRepository
import app.services.SystemServices
import com.dorvera.moblibexcomgateway.wifi.EcgWakeupService
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.models.EcgRequest
import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus
import com.dorvera.moblibexcomgateway.wifi.network.EcgNetworkManager
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import app.middleware.ConnectionStatus as PcmConnection
import entities.EcgResult
import entities.WebSocketRequest as EcgSocketRequest
import websocket.WebSocketEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ConfigureAPResult
import meltaren.reply.eu.models.pbu.PbuStatus
import meltaren.reply.help.utils.hasPermission
import meltaren.reply.help.utils.isNull
import util.observable.ObservableValue
import logging.Logger
import app.model.Vehicle
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object MpmNetwork : LifecycleObserver {

    /**
     * Set from lifecycle callbacks under lock. launchSubscription reads it to abandon retries
     * while the app is in the background.
     */
    private var inBackground = false

    /**
     * Runs on the main thread for the process lifecycle. It marks the app as backgrounded so that
     * pending subscription retries give up with NetworkError.Background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        lock.withLock {
            setInBackground(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        lock.withLock {
            setInBackground(false)
        }
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others. Only
     * checkConnectivity launches here; subscriptions use the scope their caller passes in.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Merged into every request, subscription and firmware upload. With map +, a caller header
     * that has the same key replaces the default one.
     */
    private val defaultHeaders = mapOf(
        "platform" to "android",
        "os_version" to android.os.Build.VERSION.SDK_INT.toString(),
        "ewa_version" to "6.2.1",
        "Connection" to "close"
    )

    private val wifiManager: EcgWiFiManager
        get() = EcgWiFiManager

    private val context: Context
        get() = SUPApplication.appContext

    /**
     * Maps the UUID handed to callers to the listener id currently registered with the network
     * manager. An entry's presence is what keeps a subscription alive across retries.
     */
    private val subscriptions = ConcurrentHashMap<String, String>()

    /**
     * Set while checkConnectivity runs its wake-up and reconnect sequence, so a second resume does
     * not start a parallel one. Every branch of that sequence clears it again.
     */
    private val checkingConnectivity = AtomicBoolean(false)
    /**
     * checkConnectivity does nothing until this is true; no code in this object sets it.
     */
    val wakeUpActive = AtomicBoolean(false)

    enum class RequestMethod {
        GET, POST
    }

    /**
     * Used both as a failure type and as a status value. Success and WaitingRetry are passed
     * around like errors, and no code here throws any of them.
     */
    sealed class NetworkError : Throwable() {
        object Background: NetworkError()
        object Disconnected: NetworkError()
        object Timeout: NetworkError()
        object Unauthorized: NetworkError()
        /**
         * The status performRequest pairs with the bytes of a successful response.
         */
        object Success: NetworkError()
        object AppNotRunning: NetworkError()
        object SessionExpired : NetworkError()
        object SessionExpiredPcmOffline : NetworkError()
        /**
         * Sent to onClose before each 10-second retry wait, so onClose callers must not treat
         * every call as final.
         */
        object WaitingRetry : NetworkError()
        /**
         * Carries any HTTP code that toNetworkError does not map to a named case, including 420.
         */
        class HttpError(private val code: Int): NetworkError()
    }

    class ErrorChannel : ObservableValue<NetworkError?>()

    /**
     * App-wide sink for the HTTP errors handleHttpError recognises. Observers see the latest
     * value, whether it came from a request or a subscription.
     */
    val errorChannel = ErrorChannel()

    private val networkManager = EcgNetworkManager

    private val lock = ReentrantLock()

    /**
     * Runs on first access to the object, which registers it with the process lifecycle. From then
     * on, ON_PAUSE and ON_RESUME reach onPause, onResume and checkConnectivity.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * We use this object for checking PCM connectivity
     */
    val pcmConnection = PcmConnection

    /**
     * Builds the socket request, subscribes it under a new UUID and returns that UUID. The UUID
     * stays valid across internal resubscriptions and is what unsubscribe expects.
     */
    fun startSubscription(service: String, headers: Map<String, String> = mapOf(), scope: CoroutineScope, body : ByteArray = byteArrayOf(),
                          completion: suspend (ok: Boolean, responsePayload: ByteArray) -> Unit,
                          onClose: suspend (error: NetworkError) -> Unit
    ): String {
        // For example, headers of mapOf("Connection" to "keep-alive") replace the default close
        // value, while the other three defaults remain.
        val request = EcgSocketRequest(service, defaultHeaders + headers, body)
        val uuid = UUID.randomUUID().toString()
        subscribe(uuid, request, scope, completion, onClose)
        return uuid
    }

    /** The same subscription as [startSubscription], in the form the V2 engines call it. */
    fun subscribe(
        path: String,
        header: Map<String, String> = mapOf(),
        scope: CoroutineScope,
        onMessage: suspend (Boolean, ByteArray) -> Unit,
        onClose: suspend (NetworkError) -> Unit
    ): String = startSubscription(path, header, scope, completion = onMessage, onClose = onClose)

    /**
     * Reports a foreground/background swap to analytics only when the flag actually changes,
     * passing the value held before the update.
     */
    private fun setInBackground(value: Boolean) {
        if (inBackground != value) {
            AnalyticsManager.sendSwapBackgroundForeground(inBackground)
        }
        inBackground = value
    }

    /**
     * Registers a listener for one request and dispatches its socket events. Message frames go to
     * completion, and the retry or close decisions go through launchSubscription and onClose.
     * Returns the library's listener id after storing it under uuid, so a retry with the same uuid
     * overwrites the mapping.
     */
    private fun subscribe(
        uuid: String,
        request: EcgSocketRequest,
        scope: CoroutineScope,
        completion: suspend (Boolean, ByteArray) -> Unit,
        onClose: suspend (NetworkError) -> Unit
    ): String {
        val subscription: String =
            networkManager.subscribeListener(request) { result, originalRequest ->
                val msg = "\ud83d\udcab performSubscription of ${originalRequest.service} -->"
                when (result) {
                    is WebSocketEvent.Message.Frame.Opened -> {
                        Logger.debug("$msg OnOpen [${result.tag}]")
                    }
                    is WebSocketEvent.Message.Frame.Binary -> {
                        // The decoded text is used only for logging; completion receives the raw
                        // bytes.
                        val body = String(result.data)
                        // Only the logcat target is shortened. A 1000-character body logs its
                        // first 700 characters plus the truncation marker, while other log targets
                        // get the full text.
                        val bodyLog = if (LogSettings.instance.target == LogTarget.LOGCAT)
                            body.takeIf { it.length > 700 }?.substring(0, 700)
                                ?.let { "$it...[TRUNCATED]" } ?: body
                        else
                            body
                        Logger.debug("$msg OnMessage: $bodyLog")
                        // Delivered in the caller's scope, so cancelling that scope stops further
                        // deliveries and retries.
                        scope.launch { completion(true, result.data) }
                    }
                    is WebSocketEvent.Message.Frame.Closing -> {
                        val (errorCode, reason) = result.status
                        Logger.debug("$msg OnClosing [$errorCode, $reason]")
                    }
                    is WebSocketEvent.Message.Frame.Closed -> {
                        val (errorCode, reason) = result.status
                        Logger.debug("$msg OnClosed [$errorCode, $reason]")
                        // Close codes 1001 and 1005 lead to a retry attempt. Any other close code
                        // is reported to analytics and ends the subscription with Background.
                        if (arrayOf(1001, 1005).contains(errorCode)) {
                            launchSubscription(scope, onClose, request, uuid, completion)
                        } else {
                            AnalyticsManager.sendWebSocketError(errorCode, reason)
                            scope.launch { onClose(NetworkError.Background) }
                        }
                    }
                    is WebSocketEvent.Error.Failure.HttpFailure -> {
                        val (errorCode, reason) = result.status
                        Logger.error("$msg OnFailure.Network [$errorCode, $reason]")
                        // The return value decides between ending and retrying. A 401 posts
                        // Unauthorized and calls onClose(Unauthorized). A 420 posts
                        // SessionExpiredPcmOffline on errorChannel, but onClose receives
                        // HttpError(420). A 502 or any other code retries.
                        val shouldCancelUpstream = handleHttpError(request.service, errorCode)
                        val networkError = toNetworkError(errorCode)
                        if (shouldCancelUpstream) {
                            scope.launch { onClose(networkError) }
                        } else {
                            launchSubscription(scope, onClose, request, uuid, completion)
                        }
                        AnalyticsManager.sendWebSocketError(errorCode, reason)
                    }
                    is WebSocketEvent.Error.Failure.ThrowableFailure -> {
                        // Exceptions from the socket always go to the retry path, which itself
                        // checks connectivity and foreground state first.
                        Logger.error("$msg OnFailure.General [${result.exception}]")
                        launchSubscription(scope, onClose, request, uuid, completion)
                    }
                }
            }
        subscriptions[uuid] = subscription
        return subscription
    }

    /**
     * Attempts one resubscription in the given scope. It stops at once with Disconnected if the
     * gateway link is down, or with Background if the app is backgrounded. Otherwise it signals
     * WaitingRetry, waits 10 seconds and resubscribes under the same uuid.
     */
    private fun launchSubscription(
        scope: CoroutineScope,
        onClose: suspend (NetworkError) -> Unit,
        request: EcgSocketRequest,
        uuid: String,
        completion: suspend (Boolean, ByteArray) -> Unit
    ) = scope.launch {
        if (!pcmConnection.isConnected) {
            // If the user is not connect we can stop immediately the subscription procedure
            Logger.error("Abort retry. PCM is not connected")
            onClose(NetworkError.Disconnected)
            return@launch
        }
        if (inBackground) {
            Logger.error("Abort retry. We are in background")
            onClose(NetworkError.Background)
            return@launch
        }
        Logger.debug("\u23f1 Waiting 10 seconds before a new attempt of ${request.service}...")
        onClose(NetworkError.WaitingRetry)
        delay(10000)
        // unsubscribe removes the uuid, so a subscription cancelled during the wait is not
        // revived.
        if (!subscriptions.containsKey(uuid)) return@launch
        // Connectivity is checked again because the link may have dropped during the 10-second
        // wait.
        if (pcmConnection.isConnected) {
            val newSubscription = subscribe(uuid, request, scope, completion, onClose)
            subscriptions[uuid] = newSubscription
        } else {
            Logger.error("Abort retry. PCM is not connected")
            onClose(NetworkError.Disconnected)
        }
    }

    /**
     * Converts the app's request description into the library's EcgRequest with the default
     * headers merged in.
     */
    private fun buildRequest(
        service: String,
        method: RequestMethod,
        headers: Map<String, String>,
        params: Map<String, String>,
        body: Any?
    ): EcgRequest {
        val reqMethod = when(method) {
            RequestMethod.GET -> EcgRequest.Method.GET
            RequestMethod.POST -> EcgRequest.Method.POST
        }
        val allHeaders = defaultHeaders + headers
        // A body is sent only for POST. A String is used as is, any other object becomes its
        // toString() text, and a GET drops the body entirely.
        val bodyString = if (method == RequestMethod.POST) when (body) {
            null -> null
            is String -> body
            else -> body.toString()
        } else null
        return EcgRequest(service, reqMethod, allHeaders, params, bodyString)
    }

    /**
     * Sends one request and never throws for library failures: each outcome becomes a NetworkError
     * with the response bytes, or with an empty array on failure. Network, NotReady, Unknown and
     * unrecognised results all map to Background, and a timeout maps to Timeout.
     */
    suspend fun performRequest(
        service: String,
        method: RequestMethod,
        headers: Map<String, String> = mapOf(),
        params: Map<String, String> = mapOf(),
        body: Any? = null,
        previousErrors: ArrayList<NetworkError> = arrayListOf()
    ): Pair<NetworkError, ByteArray> {
        val request = buildRequest(service, method, headers, params, body)
        val response: EcgResult = networkManager.performRequest(request)
        return if (response is EcgResult.Success.Bytes) {
            // We got a successful response!
            Logger.debug("${request.url} --> Success: ${String(response.bytes)}")
            Pair(NetworkError.Success, response.bytes)
        } else {
            when (response) {
                is EcgResult.Failure.Error.Network -> {
                    // We got an unavailable error
                    Logger.error("${request.url} --> EcgError: PcmUnreachable")
                    Pair(NetworkError.Background, byteArrayOf())
                }
                is EcgResult.Failure.Error.Timeout -> {
                    // We got a response timeout
                    Logger.error("${request.url} --> EcgError: TimeoutError")
                    Pair(NetworkError.Timeout, byteArrayOf())
                }
                is EcgResult.Failure.Error.Http -> {
                    val (code, reason) = response.status
                    Logger.error("${request.url} --> EcgError.Generic: $reason")
                    val networkError = toNetworkError(code)
                    // When a caller retries and passes the errors it already saw, a repeat code
                    // does not post to errorChannel again. Only singleton cases like Unauthorized
                    // can match, since each HttpError is a new instance of a class without its own
                    // equals.
                    if (!previousErrors.contains(networkError)) {
                        handleHttpError(request.url, code)
                    }
                    AnalyticsManager.sendUnexpectedResponse(code, reason)
                    Pair(networkError, byteArrayOf())
                }
                is EcgResult.Failure.NotReady -> {
                    Logger.error("${request.url} --> EcgError.NotYetInitialized")
                    Pair(NetworkError.Background, byteArrayOf())
                }
                is EcgResult.Failure.Error.Unknown -> {
                    Logger.error("General exception! ${request.url} --> EcgError: ${response.exception}")
                    Pair(NetworkError.Background, byteArrayOf())
                }
                else -> {
                    Logger.error("Unexpected response! ${request.url} --> EcgError: $response")
                    Pair(NetworkError.Background, byteArrayOf())
                }
            }
        }
    }

    /**
     * Returns the library's progress Flow for uploading file to /firmware/update, under the part
     * name updatePackage and file name name.tar, with a mutable copy of the default headers. The
     * false and 1000L arguments are passed through as given.
     */
    suspend fun updateFirmware(file: File, name: String): Flow<Double> {
        if (!file.exists()) {
            return networkManager.performFwUpdateWithProgress("/firmware/update", "updatePackage", "$name.tar", file, defaultHeaders.toMutableMap(), false, 1000L)
        } else {
            return networkManager.performFwUpdateWithProgress("/firmware/update", "updatePackage", "$name.tar", file, defaultHeaders.toMutableMap(), false, 1000L)
        }
    }

    /**
     * Takes the UUIDs returned by startSubscription. Each is removed from the map before its
     * current listener is released, which also stops any pending retry; unknown UUIDs are ignored.
     */
    fun unsubscribe(toUnSubscribe: List<String>) {
        toUnSubscribe.forEach { elem ->
            subscriptions.remove(elem)?.let {
                networkManager.unsubscribeListener(it)
            }
        }

    }

    /**
     * The request's error status is discarded, so a failed call reaches the parser with empty
     * bytes. A null parse result is turned into an IOException, so both it and a parse IOException
     * return PbuStatus.empty(). Other exception types propagate to the caller.
     */
    @SuppressLint("CheckResult")
    suspend fun updateStatus(): PbuStatus {
        val (_, value) = performRequest("firmware/update_status", MpmNetwork.RequestMethod.GET)
        return try {
            PbuStatus.adapter.fromJson(String(value)) ?: throw IOException()
        } catch (ioe: IOException) {
            Logger.exception(ioe)
            PbuStatus.empty()
        }
    }

    /**
     * Runs on every process resume, as well as when called directly. It returns early unless
     * wake-up is enabled, no check is already running and Wi-Fi is on. The remaining work runs in
     * this object's IO scope.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @SuppressLint("MissingPermission")
    @Synchronized
    fun checkConnectivity() {
        if (!wakeUpActive.get()) {
            Logger.info("Wake up service is not active yet.")
            return
        }
        if (checkingConnectivity.get()) {
            Logger.info("Another check connectivity procedure is running!")
            return
        }
        if (!wifiManager.isWifiEnabled()) {
            Logger.info("WiFi is not enabled.")
            return
        }
        scope.launch {
            val lastVehicle: Vehicle? = VehicleRepository.getCurrentVehicle()
            if (lastVehicle == null) {
                Logger.info("Resuming from background we are disconnected, but you don't have any last vehicle \u00af\\_(\u30c4)_/\u00af")
                return@launch
            }
            // If the connection service is already busy with the same SSID as the last vehicle,
            // only a wake-up is sent; reconnecting here would compete with the ongoing attempt.
            if (arrayOf(EcgConnectionService.Status.SCANNING, EcgConnectionService.Status.CONNECTION_ONGOING, EcgConnectionService.Status.WAITING, EcgConnectionService.Status.WORKING).contains(EcgConnectionService.status)) {
                if (EcgStorage.INSTANCE.targetVehicle?.ssid == lastVehicle.ssid) {
                    Logger.info("Resuming from background we are already searching for same SSID")
                    wakeUp(lastVehicle.ssid)
                    return@launch
                }
            }
            // The reconnect path pauses the connection service and sets the checking flag until
            // the callbacks below restore both.
            if (!pcmConnection.isConnected) {
                Logger.info("Resuming from background we are disconnected, trying to wake up...")
                checkingConnectivity.set(true)
                EcgConnectionService.isActive = false
                // The success callback reconnects only when the woken gateway matches the last
                // vehicle; a different SSID just restores the flags. Failure restores them too.
                wakeUp(lastVehicle.ssid, { pcmToWakeUp ->
                    if (pcmToWakeUp == lastVehicle.ssid) {
                        scope.launch {
                            Logger.debug("Waiting 10 seconds before connect to")
                            // Gives the woken gateway 10 seconds, and skips the manual connect if
                            // the link came up during that wait.
                            delay(10000L)
                            if (pcmConnection.isConnected) {
                                Logger.debug("we are been connected during sleep")
                                EcgConnectionService.isActive = true
                                checkingConnectivity.set(false)
                                return@launch
                            }
                            // Connects to the stored target with 40 as passed, then reports the
                            // result to analytics with the VIN, or "n/a" when none is found. A
                            // further 4-second pause comes before the flags are cleared.
                            val connected = wifiManager.connectToTarget(40, MpmNetwork)
                            if (connected) {
                                Logger.debug("Reconnect to target after resume")
                            } else {
                                Logger.error("Error occurred connecting to ${lastVehicle.ssid} ")
                            }
                            val vin = VehicleRepository.getVinBySsid(lastVehicle.ssid)
                            AnalyticsManager.sendVehicleConnected(connected, vin ?: "n/a")
                            delay(4000)
                            checkingConnectivity.set(false)
                            EcgConnectionService.isActive = true
                        }
                    } else {
                        checkingConnectivity.set(false)
                        EcgConnectionService.isActive = true
                    }
                    // On API 28 and below, the flags are cleared right after the callback, even
                    // while the delayed reconnect coroutine above is still running.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        checkingConnectivity.set(false)
                        EcgConnectionService.isActive = true
                    }
                }, {
                    checkingConnectivity.set(false)
                    EcgConnectionService.isActive = true
                })
            } else {
                Logger.debug("Conditions not met")
                // Reached when the gateway link is already up. This branch only logs a mismatch
                // between the connected SSID and the last vehicle.
                if (pcmConnection.getSsid4() != lastVehicle.ssid) {
                    Logger.error("Already connected to vehicle ${pcmConnection.getSsid4()} but favorite is ${lastVehicle.ssid}")
                }
            }
        }
    }

    /**
     * Turns the phone hotspot on or off for the first stored vehicle, then reconnects to that
     * vehicle's gateway Wi-Fi. It returns NOT_RECONNECTED if there is no vehicle or reconnection
     * fails, NOT_AVAILABLE if the hotspot cannot be configured, and SUCCESS otherwise.
     */
    @SuppressLint("MissingPermission")
    suspend fun configureAsAP(enable: Boolean): ConfigureAPResult {
        val vehicle = VehicleRepository.getAllVehicles().firstOrNull()
        // Read before the target is overwritten below, so a storage that had no target is put back
        // to null after the connect attempt.
        val mustResetTarget = EcgStorage.INSTANCE.targetVehicle.isNull()
        Logger.tag("MYAP").debug("must reset target after reconnection -> $mustResetTarget")
        if (vehicle == null) {
            Logger.tag("MYAP").warn("Anonymous vehicle not found, aborting configure ap procedure")
            return ConfigureAPResult.NOT_RECONNECTED
        }
        Logger.tag("MYAP").debug("Configuring AP with enable = $enable")
        if (!HotspotConfigurator.configure(enable)) return ConfigureAPResult.NOT_AVAILABLE
        Logger.tag("MYAP").debug("Configuring AP done")
        // When disabling, the process is unbound from any pinned network so traffic falls back to
        // the default route, followed by a 3-second settle time.
        if (!enable) {
            Logger.tag("MYAP").debug("Binding process to network default network")
            (SystemServices.getSystemService2<Any>("connectivity") as ConnectivityManager).bindProcessToNetwork(null)
            NetworkManager.onPublicNetworkChanged(null)
            delay(3000)
        }
        Logger.tag("MYAP").debug("Removing pcm wifi network")
        Logger.tag("MYAP").debug("Removing wifi $vehicle")
        // The saved network for the vehicle SSID is removed before connecting with fresh
        // credentials. A failed removal is only logged, and the attempt continues.
        if (wifiManager.removeWiFi(vehicle.ssid).not()) Logger.tag("MYAP").warn("Failed to remove network ${vehicle.ssid}")
        delay(1000)
        val pcmCredentials = WiFiCredentials(vehicle.ssid, vehicle.password)
        EcgStorage.INSTANCE.targetVehicle = pcmCredentials
        Logger.tag("MYAP").debug("Set target vehicle to ${EcgStorage.INSTANCE.targetVehicle}")
        Logger.tag("MYAP").debug("Must reconnect to ${vehicle.ssid} with psw ***")
        var success = EcgWiFiManager.connectToTarget(40, MpmNetwork)
        if (mustResetTarget) {
            EcgStorage.INSTANCE.targetVehicle = null
            Logger.tag("MYAP").debug("Set target vehicle to ${EcgStorage.INSTANCE.targetVehicle}")
        }
        if (success) {
            // When enabling, the process is bound to the network the gateway link reports, after a
            // successful connect only, so app traffic goes through it.
            if (enable) {
                val network = EcgConnectionStatus.status.network
                Logger.tag("MYAP").debug("Binding process to network pcm ap network ($network)")
                (SystemServices.getSystemService2<Any>("connectivity") as ConnectivityManager).bindProcessToNetwork(network)
                NetworkManager.onPublicNetworkChanged(network)
                delay(3000)
            }
        }
        val result = if (success) ConfigureAPResult.SUCCESS else ConfigureAPResult.NOT_RECONNECTED
        Logger.tag("MYAP").debug("AP configuration procedure returning with ${result.name}")
        return result
    }

    override fun toString(): String = "MpmNetwork"

    /** The phone's network as Android reports it now (LoginViewModel reads it). */
    val current: CurrentNetwork
        get() = CurrentNetwork(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /**
     * Built fresh on each read of current, so isOffline reflects the system's active network at
     * that moment.
     */
    class CurrentNetwork(private val connectivity: ConnectivityManager) {
        @SuppressLint("MissingPermission")
        fun isOffline(): Boolean = connectivity.activeNetworkInfo?.isConnected != true
    }

    /**
     * Asks the wake-up service to wake the gateway with the given SSID. Every failure variant, and
     * any unrecognised result, calls onFailed; a WokeUp result passes its pcm value to onWokeUp.
     * Both callbacks are optional.
     */
    @SuppressLint("MissingPermission")
    fun wakeUp(
        pcmToWakeUp: String,
        onWokeUp: ((String) -> Unit)? = null,
        onFailed: (() -> Unit)? = null,
    ) {
        // A missing location permission is only logged; the wake-up is still attempted.
        if (!context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.error("Calling doWakeUp without ACCESS_COARSE_LOCATION")
        }
        EcgWakeupService.wakeUpPCM(pcmToWakeUp) { result ->
            val msg = "Response of doWakeUp for $pcmToWakeUp -> "
            when (result) {
                is EcgResult.Failure.WakeUp.BadAliasFormat -> {
                    Logger.error("$msg BadAliasFormat: ${result.alias}")
                    onFailed?.invoke()
                }
                is EcgResult.Failure.WakeUp.AlreadyRunning -> {
                    Logger.error("$msg AlreadyRunning")
                    onFailed?.invoke()
                }
                is EcgResult.Failure.WakeUp.Disconnected -> {
                    Logger.error("$msg Disconnected")
                    onFailed?.invoke()
                }
                is EcgResult.Failure.WakeUp.ScanFailed -> {
                    Logger.error("$msg ScanFailed")
                    onFailed?.invoke()
                }
                is EcgResult.Failure.WakeUp.BtOffOrUnavailable -> {
                    Logger.error("$msg BtOffOrUnavailable: ${result.error}")
                    onFailed?.invoke()
                }
                is EcgResult.Failure.WakeUp.Timeout -> {
                    Logger.error("$msg Timeout for ${result.target}")
                    onFailed?.invoke()
                }
                is EcgResult.Success.WakeUp.WokeUp -> {
                    val vin = result.pcm
                    Logger.debug("\u23f0 $msg woke up $vin \u23f0")
                    onWokeUp?.invoke(vin)
                }
                else -> onFailed?.invoke()
            }
        }
    }

    /**
     * Maps only 401, 502 and 419 to named cases. For example, 420 becomes HttpError(420) here,
     * even though handleHttpError posts SessionExpiredPcmOffline for it.
     */
    private fun toNetworkError(code: Int): NetworkError {
        return when (code) {
            401 -> NetworkError.Unauthorized
            502 -> NetworkError.AppNotRunning
            419 -> NetworkError.SessionExpired
            else -> {
                NetworkError.HttpError(code)
            }
        }
    }

    /**
     * Posts recognised codes to errorChannel and returns whether the caller should stop instead of
     * retrying. It returns true for 401, 419 and 420. For 502 it posts AppNotRunning but returns
     * false, and unrecognised codes return false without posting. The id is used only in log
     * messages.
     */
    private fun handleHttpError(id: String, httpErrorCode: Int): Boolean {
        // Handle 401 Unauthorized response globally
        if (httpErrorCode == 401) {
            Logger.error("Got an UNAUTHORIZED for $id")
            errorChannel.value = (NetworkError.Unauthorized)
            return true
        }
        // Handle 502 App not running response globally
        if (httpErrorCode == 502) {
            Logger.error("Got an APP_NOT_RUNNING for $id")
            errorChannel.value = (NetworkError.AppNotRunning)
            return false
        }
        // Handle 419 Session expired response globally
        if (httpErrorCode == 419) {
            Logger.error("Got a SESSION_EXPIRED for $id")
            AnalyticsManager.sendSessionExpired()
            errorChannel.value = (NetworkError.SessionExpired)
            return true
        }
        // Handle 420 Session expired with PCM offline response globally
        if (httpErrorCode == 420) {
            Logger.error("Got a SESSION_EXPIRED_PCM_OFFLINE for $id")
            errorChannel.value = (NetworkError.SessionExpiredPcmOffline)
            return true
        }
        return false
    }

    /** The gateway link's current status: its connected flag and SSID. */
    val connectionStatus: com.dorvera.moblibexcomgateway.wifi.models.PcmStatus
        get() = EcgConnectionStatus.status

    /**
     * Reads the PcmConnection flag, the same source the retry and reconnect logic checks, and not
     * connectionStatus.
     */
    fun isConnected(): Boolean = pcmConnection.isConnected
}
