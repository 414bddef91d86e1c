package app.dormelin

import analytics.AnalyticsManager
import app.middleware.Cancellable
import app.middleware.DataChannel
import app.repository.TextStreamSource
import communication.CommunicationLib
import communication.LanguageCode
import communication.MicCallback
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import meltaren.reply.eu.enums.dp.BtDevicesSource
import meltaren.reply.eu.enums.dp.ErrorReason
import meltaren.reply.eu.enums.dp.FwStatus
import meltaren.reply.eu.models.dp.BtDevice
import logging.Logger
import bluetooth.BtHelper

class DormeLin(
    private val scope: CoroutineScope,
    private val micFwRepository: TextStreamSource,
    private val btHelper: BtHelper,
    private val autoConnect: Boolean
) : MicCallback {

    /**
     * This state lives in the companion, so every DormeLin instance shares one status, transport,
     * worker and firmware cache. connectMutex guards the status changes made by connected,
     * connectionFailed, connectionLost and updateMicInfo.
     */
    companion object {
        val timeoutMs: Int
            get() = TIMEOUT_MS
        private const val TIMEOUT_MS = 5000
        private val connectMutex = Mutex()
        private var micStatus = MicStatus(state = MicState.STATE_NONE)
        private val fwCache = HashMap<String, ByteArray>(1)
        private var activeTransport: Cancellable? = null
        private var activeWorker: DataChannel? = null
        private var connectJob: Job? = null
        private var clearCacheJob: Job? = null

        /**
         * Only one cache-clearing job runs at a time: any earlier one is cancelled before the new
         * one is launched in GlobalScope, so it outlives the caller's scope.
         */
        private fun startUpdateJob() {
            this.clearCacheJob?.cancel()
            this.clearCacheJob = GlobalScope.launch(block = ClearCacheJob())
        }

        /**
         * Cancels any earlier job first, so at most one cool-down job is running.
         */
        private fun startConnectJob() {
            this.connectJob?.cancel()
            this.connectJob = GlobalScope.launch(block = StartCoolDownJob())
        }

        private fun updateState(newStatus: MicStatus) {
            Logger.debug("from $micStatus to $newStatus")
            micStatus = newStatus
        }

        suspend fun connected(device: BtDevice) {
            connectMutex.withLock {
                updateState(MicStatus(state = MicState.STATE_CONNECTED, device = device))
            }
        }

        /**
         * A failed attempt and a lost connection leave the same state: STATE_NONE with no
         * transport or worker. The next connection has to set both up again.
         */
        suspend fun connectionFailed() {
            connectMutex.withLock {
                updateState(MicStatus(state = MicState.STATE_NONE))
                activeTransport = null
                activeWorker = null
            }
        }

        suspend fun connectionLost() {
            connectMutex.withLock {
                updateState(MicStatus(state = MicState.STATE_NONE))
                activeTransport = null
                activeWorker = null
            }
        }

        fun connectionEvents(): Flow<Pair<BtDevice, Boolean>> = flow(CoolDownFlow())

        /**
         * updates fwRunning and languageRunning for connected devices; does nothing for disconnected devices
         */
        suspend fun updateMicInfo(fwRunning: String, languageCode: Int) {
            // Runs under connectMutex so a connection change cannot slip in between the state
            // check and the copy.
            connectMutex.withLock {
                if (micStatus.state == MicState.STATE_CONNECTED) {
                    updateState(
                        micStatus.copy(
                            rawFw = fwRunning,
                            languageCode = languageCode
                        )
                    )
                }
            }
        }
    }

    private val started = AtomicBoolean(false)
    private val upgradeDone = AtomicBoolean(false)

    private val retryCount = AtomicInteger(0)
    val scanFinished = AtomicBoolean(true)

    private var buffer = ByteArray(0)

    private var bytesSent = 0L
    private var bytesReceived = 0L

    var alexaFilter = false
        private set

    private var newFw: String? = null
    private var oldFw: String? = null

    private var scanJob: Job? = null
    private var timeoutJob: Job? = null
    private var btStateJob: Job? = null
    private var appDeviceVersionJob: Job? = null

    private var currentProgress: Double = 0.0

    lateinit var communicationLib: CommunicationLib

    private val mutableTransitionFlow = MutableStateFlow<MicEvent>(MicEvent.IdleEvent)
    val transitionFlow: StateFlow<MicEvent> = mutableTransitionFlow.asStateFlow()

    val progress: Flow<Double> = flow {
        // Emits the current percentage every 500 ms and completes only after it reaches 100.0;
        // reset() sets it back to 0.0, so a collector that is still running keeps emitting.
        while (currentProgress < 100.0) {
            emit(currentProgress)
            delay(500)
        }
    }

    fun btIsOnAgain() {
        scope.launch {
            mutableTransitionFlow.emit(MicEvent.CompletedEvent)
        }
    }

    fun reset() {
        // An upgrade cancelled midway also starts the connect cool-down. If the upgrade never
        // started or has already finished, this step is skipped.
        if (started.get() && !upgradeDone.get()) {
            communicationLib.cancelUpgrade()
            startConnectJob()
        }

        buffer = ByteArray(0)

        scanJob?.cancel()
        appDeviceVersionJob?.cancel()
        btStateJob?.cancel()

        currentProgress = 0.0

        started.set(false)
        upgradeDone.set(false)
        retryCount.set(0)

        bytesSent = 0
        bytesReceived = 0

        // With autoConnect the shared transport and worker are torn down. Otherwise the worker is
        // kept alive and only its active flag is set to true, so the link can be reused.
        if (autoConnect) {
            activeTransport?.cancel()
            activeWorker?.cancel(true)
            activeTransport = null
            activeWorker = null
        } else {
            activeWorker?.isActiveFlag?.set(true)
        }
        startUpdateJob()
    }

    fun connectDevice(device: BtDevice, retry: Boolean) = scope.launch(block = MicConnectCoroutine(retry, this, device))

    private suspend fun connectionJob(device: BtDevice) {
        activeWorker?.observeIncomingData()
            ?.onCompletion(ReadCompletionHandler())
            ?.catch { e ->
                // retry the connection up to three times once the upgrade has finished
                if (started.get() && upgradeDone.get() && retryCount.getAndIncrement() < 3) {
                    mutableTransitionFlow.emit(MicEvent.BtOffEvent)
                    connectDevice(device, true)
                    return@catch
                }
                if (btHelper.isEnabled()) {
                    mutableTransitionFlow.emit(MicEvent.GlobalToError(ErrorReason.FAILED_IO_WITH_MIC))
                } else {
                    mutableTransitionFlow.emit(MicEvent.GlobalToError(ErrorReason.BT_OFF))
                }
                Logger.exception(e, "catch of connectedWorker.read()")
                // Cancelling the whole engine scope stops every job launched from it, so this
                // engine cannot launch further work afterwards.
                scope.cancel(CancellationException("Socket BT has been interrupted"))
            }
            ?.collect { bytes ->
                Logger.debug("\u2190 \u2190 \u2190 from mic ${bytes.size} bytes")
                communicationLib.receiveData(bytes)
                bytesReceived += bytes.size
            } ?: Logger.error("btConnectedWorker was null")

        Logger.error("Connection ends!")
    }

    fun continueAfterPreconditions() = scope.launch {
        sendTransition(MicEvent.PreconditionsToLoadingScan(), true)
    }

    fun howToPairMic(t: MicEvent) {
        scope.launch {
            mutableTransitionFlow.emit(t)
        }
    }

    fun observeBtStateChanges(isOn: Boolean) {
        if (!isOn) {
            btStateJob?.cancel()
        } else {
            // An already running collector is only logged, not cancelled; the reference is
            // overwritten by the new job.
            if (btStateJob?.isActive == true) {
                Logger.error("btStateChangeJob was active!!")
            }
            this.btStateJob = scope.launch {
                btHelper.stateChanges().collect(BtStateCollector(this@DormeLin, this))
            }
        }
    }

    fun setLanguage(languageCode: LanguageCode) = scope.launch(block = LanguageSelectedCoroutine(languageCode, this))

    private suspend fun scanBtLowEnergy(acc: Set<BtDevice>) {
        // Only paired devices whose name contains this marker pass the scan filter; a device
        // without a name is treated as an empty string and never matches.
        val btMicsAlexa = btHelper.pairedDevices().filter {
            val deviceName = it.name ?: ""
            deviceName.contains("Alexa-IVECO-Mic")
        }.map { it.macAddress }

        // Paired devices are given rssi = 1 here and handed to the completion handler alongside
        // the scan results.
        val connectedBtDevices = btHelper.pairedDevices().map {
            BtDevice(macAddress = it.macAddress, name = it.name, rssi = 1)
        }

        btHelper.scanLowEnergy(timeoutMs.toLong())
            .filter {
                btMicsAlexa.contains(it.macAddress)
            }
            .onCompletion(
                ScanCompletionCoroutine(
                    this,
                    acc,
                    connectedBtDevices
                )
            )
            .catch(ScanErrorHandler(this))
            .collect(DeviceSetCollector(acc))
    }

    private suspend fun scanClassicBt(acc: Set<BtDevice>) {
        // Devices without a name are dropped, and so are names containing "ble" in any case, which
        // leaves classic devices.
        btHelper.scanClassic().filter {
            var ok = false
            it.name?.let { name ->
                ok = !(name.toLowerCase(Locale.ENGLISH).contains("ble"))
            }
            ok
        }.onCompletion {
            Logger.debug("onCompletion!")
            when {
                btHelper.isEnabled().not() -> {
                    mutableTransitionFlow.emit(MicEvent.GlobalToError(ErrorReason.BT_OFF))
                }
                acc.isEmpty() -> {
                    mutableTransitionFlow.emit(MicEvent.GlobalToError(ErrorReason.SCAN_FAILED_NO_DEVICES_FOUND))
                }
                else -> {
                    val toSend = acc.toMutableList()
                    // Sorting is skipped for a single device.
                    if (toSend.size > 1) {
                        toSend.sortWith(RssiComparator())
                    }
                    mutableTransitionFlow.emit(
                        MicEvent.LoadingScanToScanList(
                            toSend,
                            BtDevicesSource.NORMAL_SCAN
                        )
                    )
                }
            }
            // scanFinished is set again in catch, so it becomes true after an error too. A
            // CancellationException emits no error event.
            scanFinished.set(true)
        }.catch { e ->
            Logger.exception(e, "Flow catch:")
            when (e) {
                is CancellationException -> Unit
                else -> {
                    Logger.exception(e, "Flow catch:")
                    mutableTransitionFlow.emit(MicEvent.GlobalToError(ErrorReason.SCAN_FAILED_NO_DEVICES_FOUND))
                }
            }
            scanFinished.set(true)
        }.collect(DeviceCollector(acc))
    }

    private fun startInstall() = scope.launch {
        scanFinished.set(false)
        mutableTransitionFlow.emit(MicEvent.InstallStartEvent)
        communicationLib.startUpgrade()
        started.set(true)
    }

    private suspend fun startScan(usingLowEnergy: Boolean) {
        scanJob?.cancel()
        scanJob = scope.launch {
            scanFinished.set(false)
            // With alexaFilter on, matching paired devices seed the result set, so the list is
            // non-empty even when the scan finds nothing.
            val resultSet: Set<BtDevice> = when {
                alexaFilter -> btHelper.pairedDevices().filter {
                    val deviceName = it.name ?: ""
                    deviceName.contains("Alexa-IVECO-Mic")
                }.toMutableSet()
                else -> mutableSetOf()
            }

            when (usingLowEnergy) {
                false -> scanClassicBt(resultSet)
                true -> scanBtLowEnergy(resultSet)
            }
        }
    }

    fun selectLanguage() = scope.launch {
        mutableTransitionFlow.emit(MicEvent.LanguageSelectEvent)
    }

    override fun appDeviceVersion(
        deviceFw: String,
        language: Int
    ) {
        Logger.debug("appDeviceVersion (currently running on mic): $deviceFw")
        Logger.debug("appDeviceVersion language (currently running on mic): $language")
        // Only the newest version report is processed: any earlier pending job is cancelled.
        appDeviceVersionJob?.cancel()
        appDeviceVersionJob = scope.launch(Dispatchers.IO, block = AppDeviceVersionJob(deviceFw, this, language))
    }

    override fun appTransferSendData(data: ByteArray?) {
        Logger.debug("\u2192 \u2192 \u2192 appTransferSendData: ${data?.size ?: 0}")
        data?.let {
            activeWorker?.submitData(it) ?: Logger.error("worker is null")
            // bytesSent grows even when no worker exists and the data was not submitted.
            bytesSent += it.size
        } ?: Logger.warn("Attempt to write null array!")
    }

    override fun appTransferSetTimeout(handler: Int, isStop: Boolean) {
        Logger.debug("appTransferSetTimeout: handler=$handler, isStop=$isStop")
        if (isStop) {
            timeoutJob?.cancel()
        } else {
            // Rearming always cancels the previous timer, so only the latest handler times out
            // after 50 s.
            timeoutJob?.cancel()
            timeoutJob = scope.launch {
                delay(50000L)
                Logger.debug("appTransferSetTimeout timeout!")
                communicationLib.onTimeout(handler)
            }
        }
    }

    override fun appUpgradeProgress(progress: Int, maxProgress: Int) {
        Logger.debug("appUpgradeProgress: progress = $progress, maxProgress = $maxProgress")
        // Integer progress is divided by a Double, so the ratio is not truncated; e.g. 37 of 200
        // gives 18.5. A maxProgress of zero yields NaN or Infinity rather than throwing.
        this.currentProgress = progress / maxProgress.toDouble() * 100.0f

        // This compares the raw progress, not the percentage, against 100, so upgradeDone is set
        // only once the reported progress value itself reaches 100.
        if (progress >= 100) {
            this.upgradeDone.set(true)
        }
    }

    override fun appUpgradeRequest(ok: Boolean) {
        Logger.debug("appUpgradeRequest: request = $ok")
        // An upgrade request received after the install has started is ignored. A refusal before
        // start reports the firmware as already up to date.
        if (ok && !started.get()) {
            startInstall()
        } else if (started.get().not()) {
            scope.launch {
                mutableTransitionFlow.emit(MicEvent.LoadingSearchToFwResult(FwStatus.UPDATED, oldFw, newFw))
            }
        }
    }

    override fun appUpgradeResult(result: Int) {
        Logger.debug("appUpgradeResult: state = $result")

        scope.launch {
            // While retryCount is 0 the result is ignored, so a result is reported only after at
            // least one reconnect retry.
            if (retryCount.get() == 0) {
                return@launch
            }

            val event = when {
                result == 0 -> {
                    AnalyticsManager.sendMicUpdate(true, oldFw, newFw)
                    // A null newFw becomes an empty string in the event.
                    MicEvent.LoadingRebootToFwResult(newFw ?: "")
                }
                else -> {
                    AnalyticsManager.sendMicUpdate(false, oldFw, newFw)
                    MicEvent.GlobalToError(ErrorReason.FAILED_UPGRADE)
                }
            }

            mutableTransitionFlow.emit(event)
            scanFinished.set(true)
            Logger.debug("""
                    bytes sent: $bytesSent
                    bytes received: $bytesReceived
                """.trimIndent()
            )
        }
    }

    fun sendTransition(transition: MicEvent, highPriority: Boolean = false) = scope.launch(
        block = ScanNewDevicesJob(transition, this, highPriority)
    )

    enum class MicState { STATE_NONE, STATE_LISTEN, STATE_CONNECTING, STATE_CONNECTED }

    data class MicStatus(
        val state: MicState,
        val device: BtDevice? = null,
        val rawFw: String? = null,
        val languageCode: Int? = null
    )

    sealed class MicEvent {
        object IdleEvent : MicEvent()
        data class GlobalToError(val error: ErrorReason) : MicEvent()
        data class PreconditionsToLoadingScan(val timeToScan: Int = 0) : MicEvent()
        data class HowToPaiToLoadingScan(val timeToScan: Int = 0) : MicEvent()
        data class ScanListToLoadingScan(val timeToScan: Int = 0) : MicEvent()
        object CompletedEvent : MicEvent()
        object ResetEvent : MicEvent()
        data class LoadingScanToScanList(val result: List<BtDevice>, val source: BtDevicesSource) : MicEvent()
        object ScanFailedEvent : MicEvent()
        object PairingEvent : MicEvent()
        object BtOffEvent : MicEvent()
        object InstallStartEvent : MicEvent()
        object LanguageSelectEvent : MicEvent()
        data class LoadingRebootToFwResult(val newFw: String) : MicEvent()
        data class LoadingSearchToFwResult(val status: FwStatus, val oldFw: String?, val newFw: String?) : MicEvent()
    }
}
