/*
 * Drives a Bluetooth mic through scanning, connecting and a firmware upgrade, and reports every
 * step as a MicEvent on a replaying shared flow that observers collect. A scan (classic or low
 * energy) fills a device set and emits a sorted list. connectMic then opens a connect worker and a
 * connected worker, and streams the mic's incoming bytes into CommunicationLib. The library calls
 * back through MicCallback: a version report starts the firmware file lookup, an upgrade request
 * starts the install, and progress and result callbacks update state and emit events. Connection
 * status, the active transport and worker, and the firmware cache live in the companion, so they
 * outlast any single instance. communicationLib must be assigned before callbacks, reads, resets
 * or language selection use it.
 */
package app.dormelin

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import meltaren.reply.eu.enums.dp.ErrorReason
import meltaren.reply.eu.enums.dp.FwStatus
import meltaren.reply.eu.models.dp.BtDevice
import android.bluetooth.BluetoothSocket
import app.bluetooth.BluetoothApi
import app.bluetooth.BluetoothApi.AdapterState
import app.language.LanguageSelected
import app.middleware.BtConnectWorkerImpl
import app.middleware.BtConnectedWorkerImpl
import app.dormelin.DormeLin.MicEvent.*
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import meltaren.reply.eu.enums.dp.BtDevicesSource
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.CancellationException
import analytics.AnalyticsManager
import app.middleware.Cancellable
import app.middleware.DataChannel
import app.repository.TextStreamSource
import communication.CommunicationLib
import communication.LanguageCode
import communication.MicCallback
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.filterNotNull
import meltaren.reply.eu.middlewares.MpmNetwork

/**
 * Most MicCallback overrides only log and launch work in scope, so callback threads return at
 * once. autoConnect decides whether a connection belongs to scope and is torn down by reset, or
 * lives in GlobalScope and may be reused.
 */
@Suppress("UNCHECKED_CAST")
class DormeLin(
    private val scope: CoroutineScope,
    private val micFwRepository: TextStreamSource,
    private val btHelper: BluetoothApi,
    private val autoConnect: Boolean
) : MicCallback {

    /**
     * startScan is true only from continueAfterPreconditions, which selects a low-energy scan.
     * sendTransition's default of false selects a classic scan.
     */
    private suspend fun scanNewDevices(
        transition: MicEvent,
        startScan: Boolean
    ) {
        // Only the three scan-start transitions are accepted. PreconditionsToScan gets timeToScan
        // set to timeoutMs, for example 0 becomes 5000. Any other event throws
        // IllegalAccessException inside the coroutine that sendTransition launched.
        val trans: MicEvent = when (transition) {
            is PreconditionsToScan -> {
                transition.withTimeout(
                    timeout = timeoutMs
                )
            }
            else -> {
                when (transition) {
                    is HowToPairToScan,
                    is ScanListToScan ->
                        transition
                    else -> {
                        throw IllegalAccessException("transition was: $transition")
                    }
                }
            }
        }

        // The transition is emitted before the scan starts, so collectors see it ahead of any
        // result or error the scan emits.
        mutableTransitionFlow.emit(trans)

        startScan(usingLowEnergy = startScan)
    }

    /**
     * micName is the firmware string the mic reports and micNameLimit is its language code, as
     * passed by the MicCallback override. The mic info is stored in the companion status only
     * while connected. oldFw is always overwritten, even with null.
     */
    suspend fun appDeviceVersion(micName: String?, micNameLimit: Int) {
        micName?.let { updateMicInfo(micName, micNameLimit) }
        oldFw = micName

        val fwFilePath = micFwRepository.fetchText()
        var fwVersion: String? = null
        try {
            // The version is the third underscore-separated field of the fetched path, so
            // "a_b_2.1_c" yields "2.1". A null path or one with fewer than three fields throws,
            // the exception is logged, and fwVersion stays null.
            fwVersion = requireNotNull(fwFilePath).split("_")[2]
        } catch (e: Exception) {
            Logger.error("Error while fetching fw version or downloading it")
            Logger.exception(e)
        }

        newFw = fwVersion

        // Local alias of the companion cache. Its entries are shared by every instance and cleared
        // two minutes after the latest reset.
        val fwCache = fwCache
        val buffer: ByteArray
        var needUpdate = false


        // Both strings are required. If either is missing, FAILED_LOAD_FW is emitted and the
        // method returns, leaving buffer as it was.
        if (fwVersion != null && micName != null) {
            val versionCheck = FwVersionCheck(
                deviceName = micName,
                currentFwVersion = fwVersion
            )

            try {
                // A failed version check is reported as a firmware load error
                require(versionCheck.assertValid())
            } catch (e: Exception) {
                Logger.error(e, "Error getting versions")
                mutableTransitionFlow.emit(
                    ErrorEvent(
                        reason = ErrorReason.FAILED_LOAD_FW
                    )
                )
                return
            }
            // needsUpdate decides whether the final event carries TO_UPDATE or UPDATE_LANGUAGE.
            needUpdate = versionCheck.needsUpdate()

            Logger.debug("needUpdate: $needUpdate")


            // fwFilePath cannot be null here because the split above succeeded. The cache is keyed
            // by that path. A null stream or a zero-byte download leaves an empty buffer and is
            // not cached, so the next call downloads again.
            val cached = fwCache[fwFilePath!!]
            if (cached == null) {
                Logger.debug("fw will loaded from backend")
                buffer = micFwRepository.openStream(fwFilePath)?.readBytes() ?: ByteArray(0)
                Logger.debug("fw backend: " + buffer.size + " bytes")
                if (buffer.isNotEmpty()) fwCache[fwFilePath] = buffer
            } else {
                Logger.debug("fw loaded from cache!")
                buffer = cached
            }

            // onLanguageSelected later passes this buffer to loadFirmware.
            this.buffer = buffer
        } else {
            mutableTransitionFlow.emit(
                ErrorEvent(
                    reason = ErrorReason.FAILED_LOAD_FW
                )
            )
            return
        }

        // Both branches carry the same oldFw and newFw and differ only in status.
        if (!needUpdate)
            mutableTransitionFlow.emit(
                FwSearchEvent(
                    status = FwStatus.UPDATE_LANGUAGE,
                    oldFw = oldFw,
                    newFw = newFw
                )
            )
        else
            mutableTransitionFlow.emit(
                FwSearchEvent(
                    status = FwStatus.TO_UPDATE,
                    oldFw = oldFw,
                    newFw = newFw
                )
            )
    }

    /**
     * Same as connect with isFromReboot false.
     */
    private suspend fun connectOnBackground(deviceToConnect: BtDevice) {
        connect(deviceToConnect)
    }

    companion object{

        class RssiComparator : Comparator<BtDevice> {
            // Orders devices by descending signal strength
            override fun compare(
                my: BtDevice,
                other: BtDevice
            ): Int {
                // Arguments are swapped so stronger signals come first: for rssi -40 and -70,
                // compareValues(-70, -40) is negative, so the -40 device sorts first.
                return compareValues(
                    other.rssi,
                    my.rssi
                )
            }
        }

        /**
         * synchronizedMap because appDeviceVersion runs on Dispatchers.IO while clearCacheJob
         * clears the map from GlobalScope.
         */
        private val fwCache: MutableMap<String, ByteArray> = Collections.synchronizedMap(mutableMapOf<String, ByteArray>())

        /**
         * Suspends 120000 ms and then drops every cached firmware. startUpdateJob cancels the
         * previous timer, so only the latest reset's timer clears the cache.
         */
        suspend fun clearCacheJob() {
            delay(120000L)
            Logger.debug("Clearing cache")
            fwCache.clear()
        }

        /**
         * Only suspends 20000 ms. While connectJob runs this, coolDownAsFlow treats the mic as
         * being in its cool-down after a cancelled upgrade.
         */
        suspend fun startCoolDown() {
            delay(20000L)
        }

        /**
         * With no active cool-down the flow emits null and ends. Otherwise it emits the current
         * device with true, polls every 1000 ms until the job ends, and then emits the device read
         * at that moment with false. A null device yields null in either emission.
         */
        fun coolDownAsFlow(): Flow<Pair<BtDevice, Boolean>?> = flow {
            val j = connectJob
            if (j == null || !j.isActive){
                emit(null)
                return@flow
            }

            val device = micStatus.device
            emit(device?.let { Pair(first = device, second = true) })

            while (connectJob?.isActive == true){
                delay(1000L)
            }

            val newDevice = micStatus.device
            emit(newDevice?.let { Pair(first = newDevice, second = false) })
        }

        /**
         * Probes the vehicle link: true when the gateway answers its connection status call.
         */
        suspend fun checkAvailable(): Boolean =
            MpmNetwork.performRequest("ExComGw/connection_status", MpmNetwork.RequestMethod.GET).first ==
                MpmNetwork.NetworkError.Success

    /**
     * This state lives in the companion, so every DormeLin instance shares one status, transport,
     * worker and firmware cache. connectMutex guards the status changes made by connected,
     * connectionFailed, connectionLost and updateMicInfo.
     */
        val timeoutMs: Int
            get() = TIMEOUT_MS
        /**
         * Used both as the low-energy scan duration and as the timeToScan stamped on
         * PreconditionsToScan.
         */
        private const val TIMEOUT_MS = 5000
        /**
         * Mutex is not reentrant, so a holder must not call connected, connectionFailed,
         * connectionLost or updateMicInfo. connectMic locks and unlocks it by hand around its
         * status read.
         */
        private val connectMutex = Mutex()
        /**
         * Shown code assigns only STATE_NONE and STATE_CONNECTED. connectMic throws
         * IllegalStateException for any other state.
         */
        private var micStatus = MicStatus(state = MicState.STATE_NONE)
        /**
         * The connect worker of the current link. It is set only after the connection deferred
         * returns a result.
         */
        private var activeTransport: Cancellable? = null
        /**
         * The connected worker that reads from and writes to the mic. appTransferSendData writes
         * through it and connectionJob reads from it.
         */
        private var activeWorker: DataChannel? = null
        private var connectJob: Job? = null
        private var clearCacheJob: Job? = null

        /**
         * Restarts the two-minute cache-clear timer from zero on each call.
         */
        private fun startUpdateJob() {
            this.clearCacheJob?.cancel()
            this.clearCacheJob = GlobalScope.launch { clearCacheJob() }
        }

        /**
         * Replaces any running cool-down with a fresh 20-second one.
         */
        private fun startConnectJob() {
            this.connectJob?.cancel()
            this.connectJob = GlobalScope.launch { startCoolDown() }
        }

        /**
         * Does no locking itself. The companion's suspend callers hold connectMutex, while
         * connectMic's reuse path reads micStatus without it.
         */
        private fun updateState(newStatus: MicStatus) {
            Logger.debug("from $micStatus to $newStatus")
            micStatus = newStatus
        }

        /**
         * The new status drops rawFw and languageCode. updateMicInfo fills them in once the mic
         * reports its version.
         */
        suspend fun connected(device: BtDevice) {
            connectMutex.withLock {
                updateState(MicStatus(state = MicState.STATE_CONNECTED, device = device))
            }
        }

        /**
         * Same effect as connectionLost: status returns to STATE_NONE and both references are
         * cleared without being cancelled.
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

        /**
         * Drops the null emissions, so a collector sees nothing when no cool-down is active.
         */
        fun connectionEvents(): Flow<Pair<BtDevice, Boolean>> = coolDownAsFlow().filterNotNull()

        /**
         * updates fwRunning and languageRunning for connected devices; does nothing for disconnected devices
         */
        suspend fun updateMicInfo(fwRunning: String, languageCode: Int) {
            // For example, a call arriving while the state is STATE_NONE changes nothing and
            // returns.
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

    /**
     * started is set once startUpgrade returns, and upgradeDone once progress reaches 100.
     * Together they decide whether reset cancels an upgrade and whether a read error triggers a
     * reconnect.
     */
    private val started = AtomicBoolean(false)
    private val upgradeDone = AtomicBoolean(false)

    /**
     * Shared by the read-error reconnect and the connect-worker retry. Because getAndIncrement
     * compares the old value, each path allows at most three retries until reset sets it back to
     * 0.
     */
    private val retryCount = AtomicInteger(0)
    /**
     * false while a scan or install runs. It returns to true when a scan completes or fails, or
     * when an upgrade result is emitted.
     */
    val scanFinished = AtomicBoolean(true)

    /**
     * Firmware bytes handed to loadFirmware. It stays empty until appDeviceVersion finds a file,
     * and reset empties it.
     */
    private var buffer = ByteArray(0)

    /**
     * Counters that appUpgradeResult logs and reset zeroes.
     */
    private var bytesSent = 0L
    private var bytesReceived = 0L

    /**
     * When true, startScan seeds the result set with bonded devices whose name contains the mic
     * marker. Shown code only ever reads it.
     */
    var alexaFilter = false
        private set

    /**
     * newFw comes from the firmware file name and oldFw from the mic's report. Both travel in
     * FwSearchEvent and the analytics call.
     */
    private var newFw: String? = null
    private var oldFw: String? = null

    private var scanJob: Job? = null
    private var timeoutJob: Job? = null
    private var btStateJob: Job? = null
    private var appDeviceVersionJob: Job? = null

    /**
     * Percentage in 0..100 written by appUpgradeProgress and read by the progress flow.
     */
    private var currentProgress: Double = 0.0

    /**
     * Must be assigned before reset with a started upgrade, an incoming read, a transfer timeout,
     * startInstall or setLanguage; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var communicationLib: CommunicationLib

    // Every transition is kept for its collector, in order: a StateFlow dropped the ones its collector
    // had not yet read (a connection made before its await left only PairingEvent, never the loading).
    private val mutableTransitionFlow = MutableSharedFlow<MicEvent>(replay = 1, extraBufferCapacity = 64)
    /**
     * replay = 1 gives a late collector the latest event. The extra capacity of 64 lets emit
     * continue without suspending until a slow collector falls more than 65 events behind.
     */
    val transitionFlow: SharedFlow<MicEvent> = mutableTransitionFlow.asSharedFlow()

    /**
     * A cold flow, so each collector runs its own 500 ms polling loop. The loop stops without
     * emitting as soon as it reads 100 or more.
     */
    val progress: Flow<Double> = flow {
        while (currentProgress < 100.0) {
            emit(currentProgress)
            delay(500)
        }
    }

    /**
     * Emits CompletedEvent only. It does not touch btStateJob or any scan.
     */
    fun btIsOnAgain() {
        scope.launch {
            mutableTransitionFlow.emit(MicEvent.CompletedEvent)
        }
    }

    /**
     * An upgrade that started but has not reached 100 percent is cancelled in the library and
     * opens the 20-second cool-down.
     */
    fun reset() {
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

        // With autoConnect the link is cancelled and dropped. Otherwise the worker is kept and its
        // active flag is set to true, so a later connect to the same device can reuse it.
        if (autoConnect) {
            activeTransport?.cancel()
            activeWorker?.cancel(true)
            activeTransport = null
            activeWorker = null
        } else {
            activeWorker?.isActiveFlag()?.set(true)
        }
        // Every reset restarts the two-minute cache-clear timer.
        startUpdateJob()
    }

    /**
     * retry maps to isFromReboot, which skips the same-device check and waits 3000 ms before
     * connecting.
     */
    fun connectDevice(device: BtDevice, retry: Boolean) = scope.launch { connect(device, isFromReboot = retry) }

    private suspend fun connectionJob(device: BtDevice) {
        // Collection suspends until the read flow ends or fails, so this method returns only when
        // the link closes. A null worker just logs.
        activeWorker?.observeIncomingData()
            ?.onCompletion { onConnectedReadCompleted() }
            ?.catch { e ->
                // retry the connection up to three times once the upgrade has finished
                if (started.get() && upgradeDone.get() && retryCount.getAndIncrement() < 3) {
                    // For example, after a finished upgrade the first three read failures
                    // (retryCount 0, 1 and 2) each emit BtOffEvent and launch a reboot-style
                    // reconnect. The fourth failure falls through to the error branch.
                    mutableTransitionFlow.emit(MicEvent.BtOffEvent)
                    connectDevice(device, true)
                    return@catch
                }
                // The error reason depends on whether Bluetooth is still on when the failure is
                // handled.
                if (btHelper.isBluetoothEnabled()) {
                    mutableTransitionFlow.emit(MicEvent.ErrorEvent(ErrorReason.FAILED_IO_WITH_MIC))
                } else {
                    mutableTransitionFlow.emit(MicEvent.ErrorEvent(ErrorReason.BT_OFF))
                }
                Logger.exception(e, "catch of connectedWorker.read()")
                // Cancels this instance's whole scope, which stops its scans, timers and any
                // further launched work.
                scope.cancel(CancellationException("Socket BT has been interrupted"))
            }
            ?.collect { bytes ->
                Logger.debug("\u2190 \u2190 \u2190 from mic ${bytes.size} bytes")
                // Every chunk from the mic goes straight to the library, whose callbacks drive the
                // upgrade steps.
                communicationLib.receiveData(bytes)
                bytesReceived += bytes.size
            } ?: Logger.error("btConnectedWorker was null")

        Logger.error("Connection ends!")
    }

    /**
     * The true flag selects a low-energy scan.
     */
    fun continueAfterPreconditions() = scope.launch {
        sendTransition(MicEvent.PreconditionsToScan(), true)
    }

    /**
     * The event is emitted unchanged, without starting any scan.
     */
    fun howToPairMic(t: MicEvent) {
        scope.launch {
            mutableTransitionFlow.emit(t)
        }
    }

    /**
     * false cancels the listener. true launches a new one even if an earlier one is active,
     * replacing the stored job.
     */
    fun observeBtStateChanges(isOn: Boolean) {
        if (!isOn) {
            btStateJob?.cancel()
        } else {
            if (btStateJob?.isActive == true) {
                Logger.error("btStateChangeJob was active!!")
            }
            this.btStateJob = scope.launch {
                // this is the launched coroutine's own scope, so an Off state cancels only this
                // listener job, not the instance scope.
                btHelper.btStateChange().collect(BtStateCollector(this))
            }
        }
    }

    fun setLanguage(languageCode: LanguageCode) = scope.launch { onLanguageSelected(LanguageSelected(languageCode)) }

    /**
     * Only low-energy devices whose MAC belongs to a bonded device named with the mic marker pass
     * the filter. onCompletion runs on both success and failure, before the catch handler, so a
     * failed scan can emit from both.
     */
    private suspend fun scanBtLowEnergy(acc: MutableSet<BtDevice>) {
        val btMicsAlexa = btHelper.getBondedDevices().filter {
            val deviceName = it.name ?: ""
            deviceName.contains("Alexa-IVECO-Mic")
        }.map { it.macAddress }

        val connectedBtDevices = btHelper.getBondedDevices().map {
            // Bonded devices get a fixed rssi of 1 because they are not measured by this scan.
            BtDevice(macAddress = it.macAddress, name = it.name, rssi = 1)
        }

        // The scan runs for timeoutMs, that is 5000 ms.
        btHelper.scanLeDevices(timeoutMs.toLong())
            .filter {
                btMicsAlexa.contains(it.macAddress)
            }
            .onCompletion {
                onScanCompletion(
                    acc,
                    connectedBtDevices
                )
            }
            .catch(ScanErrorHandler())
            .collect(DeviceSetCollector(acc))
    }

    /**
     * Classic results keep only named devices whose lowercase name lacks "ble". For example, "Mic
     * BLE" is dropped and an unnamed device is dropped. Locale.ENGLISH keeps lowercasing
     * independent of the device locale.
     */
    private suspend fun scanClassicBt(acc: MutableSet<BtDevice>) {
        btHelper.scanBtDevices().filter {
            var ok = false
            it.name?.let { name ->
                ok = !(name.lowercase(Locale.ENGLISH).contains("ble"))
            }
            ok
        }.onCompletion {
            Logger.debug("onCompletion!")
            // The Bluetooth state is checked first, so a scan that ended because Bluetooth went
            // off reports BT_OFF even if devices were found.
            when {
                btHelper.isBluetoothEnabled().not() -> {
                    mutableTransitionFlow.emit(MicEvent.ErrorEvent(ErrorReason.BT_OFF))
                }
                acc.isEmpty() -> {
                    mutableTransitionFlow.emit(MicEvent.ErrorEvent(ErrorReason.SCAN_FAILED_NO_DEVICES_FOUND))
                }
                else -> {
                    val toSend = acc.toMutableList()
                    if (toSend.size > 1) {
                        toSend.sortWith(RssiComparator())
                    }
                    mutableTransitionFlow.emit(
                        MicEvent.ScanToScanList(
                            toSend,
                            BtDevicesSource.NORMAL_SCAN
                        )
                    )
                }
            }
            scanFinished.set(true)
        }.catch { e ->
            Logger.exception(e, "Flow catch:")
            // A cancelled scan, for example one replaced by a new startScan, emits no event but
            // still marks the scan finished.
            when (e) {
                is CancellationException -> Unit
                else -> {
                    Logger.exception(e, "Flow catch:")
                    mutableTransitionFlow.emit(MicEvent.ErrorEvent(ErrorReason.SCAN_FAILED_NO_DEVICES_FOUND))
                }
            }
            scanFinished.set(true)
        }.collect(DeviceCollector(acc))
    }

    /**
     * InstallStartEvent is emitted before startUpgrade is called, and started is set only after it
     * returns.
     */
    private fun startInstall() = scope.launch {
        scanFinished.set(false)
        mutableTransitionFlow.emit(MicEvent.InstallStartEvent)
        communicationLib.startUpgrade()
        started.set(true)
    }

    /**
     * A new scan cancels the previous one, so only the latest scan fills its result set and emits.
     */
    private suspend fun startScan(usingLowEnergy: Boolean) {
        scanJob?.cancel()
        scanJob = scope.launch {
            scanFinished.set(false)
            val resultSet: MutableSet<BtDevice> = when {
                alexaFilter -> btHelper.getBondedDevices().filter {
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

    /**
     * Only emits LanguageSelectEvent. The chosen language arrives later through setLanguage.
     */
    fun selectLanguage() = scope.launch {
        mutableTransitionFlow.emit(MicEvent.LanguageSelectEvent)
    }

    /**
     * A newer report cancels any lookup still running, so only the latest version report emits a
     * FwSearchEvent. Dispatchers.IO is used because the lookup reads the firmware stream.
     */
    override fun appDeviceVersion(
        deviceFw: String,
        language: Int
    ) {
        Logger.debug("appDeviceVersion (currently running on mic): $deviceFw")
        Logger.debug("appDeviceVersion language (currently running on mic): $language")
        appDeviceVersionJob?.cancel()
        appDeviceVersionJob = scope.launch(Dispatchers.IO) { appDeviceVersion(micName = deviceFw, micNameLimit = language) }
    }

    /**
     * Null data logs a warning and sends nothing. Non-null data is submitted to the active worker
     * and its size is added to bytesSent.
     */
    override fun appTransferSendData(data: ByteArray?) {
        Logger.debug("\u2192 \u2192 \u2192 appTransferSendData: ${data?.size ?: 0}")
        data?.let {
            activeWorker?.submitData(it) ?: Logger.error("worker is null")
            bytesSent += it.size
        } ?: Logger.warn("Attempt to write null array!")
    }

    /**
     * Only one timer exists regardless of handler: a new start replaces the previous one, and
     * after 50000 ms without a stop the library's onTimeout receives the handler.
     */
    override fun appTransferSetTimeout(handler: Int, isStop: Boolean) {
        Logger.debug("appTransferSetTimeout: handler=$handler, isStop=$isStop")
        if (isStop) {
            timeoutJob?.cancel()
        } else {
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
        // Int divided by Double gives a fractional ratio, so 512 of 2048 gives 25.0. A maxProgress
        // of 0 gives Infinity for a positive progress, which counts as done, and NaN for 0/0,
        // which does not.
        this.currentProgress = progress / maxProgress.toDouble() * 100.0f

        // This compares the percentage against 100, so upgradeDone is set once the reported
        // progress reaches maxProgress.
        if (this.currentProgress >= 100.0) {
            this.upgradeDone.set(true)
        }
    }

    override fun appUpgradeRequest(ok: Boolean) {
        Logger.debug("appUpgradeRequest: request = $ok")
        // The first accepted request starts the install. A refused request before any install
        // emits FwSearchEvent with UPDATED. Any request after started is set is ignored.
        if (ok && !started.get()) {
            startInstall()
        } else if (started.get().not()) {
            scope.launch {
                mutableTransitionFlow.emit(MicEvent.FwSearchEvent(FwStatus.UPDATED, oldFw, newFw))
            }
        }
    }

    override fun appUpgradeResult(result: Int) {
        Logger.debug("appUpgradeResult: state = $result")

        scope.launch {
            if (retryCount.get() == 0) {
                return@launch
            }

            // result 0 is treated as success and reported to analytics before the reboot event. A
            // null newFw becomes an empty firmware string.
            val event = when {
                result == 0 -> {
                    AnalyticsManager.sendMicUpdate(true, oldFw, newFw)
                    MicEvent.FwRebootEvent(newFw ?: "")
                }
                else -> {
                    AnalyticsManager.sendMicUpdate(false, oldFw, newFw)
                    MicEvent.ErrorEvent(ErrorReason.FAILED_UPGRADE)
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

    /**
     * highPriority is passed on as the low-energy choice for the scan.
     */
    fun sendTransition(transition: MicEvent, highPriority: Boolean = false) = scope.launch {
        scanNewDevices(transition, highPriority)
    }

    enum class MicState { STATE_NONE, STATE_LISTEN, STATE_CONNECTING, STATE_CONNECTED }

    /**
     * Companion-held status. device, rawFw and languageCode are filled by connected and
     * updateMicInfo, and cleared when the state returns to STATE_NONE.
     */
    data class MicStatus(
        val state: MicState,
        val device: BtDevice? = null,
        val rawFw: String? = null,
        val languageCode: Int? = null
    )

    /**
     * Every state change of the flow is one of these events. ScanFailedEvent is also emitted at
     * the start of each non-reboot connect.
     */
    sealed class MicEvent {
        object IdleEvent : MicEvent()
        data class ErrorEvent(val reason: ErrorReason) : MicEvent()
        data class PreconditionsToScan(val timeToScan: Int = 0) : MicEvent() {
            /**
             * Returns a copy, so the event it was called on is not changed.
             */
            fun withTimeout(timeout: Int) = copy(timeToScan = timeout)
        }
        data class HowToPairToScan(val timeToScan: Int = 0) : MicEvent()
        data class ScanListToScan(val timeToScan: Int = 0) : MicEvent()
        object CompletedEvent : MicEvent()
        object ResetEvent : MicEvent()
        data class ScanToScanList(val devices: List<BtDevice>, val source: BtDevicesSource) : MicEvent()
        object ScanFailedEvent : MicEvent()
        object PairingEvent : MicEvent()
        object BtOffEvent : MicEvent()
        object InstallStartEvent : MicEvent()
        object LanguageSelectEvent : MicEvent()
        data class FwRebootEvent(val firmware: String) : MicEvent()
        data class FwSearchEvent(val status: FwStatus, val oldFw: String?, val newFw: String?) : MicEvent()
    }


    /**
     * Timeout flow
     */
    private lateinit var timeoutFlow: Triple<Job, MutableStateFlow<Boolean?>, ReceiveChannel<Boolean?>>

    /**
     *Timeout flow scope
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Flag for BT state
     */
    private var btStateEnabled = false

    /**
     * Coroutine dispatcher
     */
    val coroutineDispatcher : CoroutineDispatcher = Dispatchers.IO

    /**
     * With autoConnect the link lives and dies with this engine (reset tears it down); otherwise it
     * outlives the engine and may be reused.
     */
    private fun isBtConnectionBoundToEngineLifecycle() = autoConnect

    /**
     * Connect to the specified [device]; an existing connection (maybe different) is interrupted
     * @param device Device to connect to
     * @param isFromReboot Whether this is a reconnection after a reboot of the Mic
     */
    suspend fun connect(device: BtDevice, isFromReboot: Boolean = false) {
        // Only delegates. isFromReboot true is used by read-error retries and connect-worker
        // retries.
        connectMic(isFromReboot, device)
    }

    private suspend fun connectMic(isFromReboot: Boolean, device: BtDevice) {
        Logger.debug("Connect:\nisFromReboot=$isFromReboot\nmicStatus=$micStatus")

        // Reboot reconnections skip the same-device check and only wait 3000 ms before replacing
        // the link.
        if (!isFromReboot) {
            // The mutex guards only the read of micStatus; it is released before any
            // event is emitted or worker is replaced.
            connectMutex.lock()
            // For example, connected to device A, a request for A is not new while a request for B
            // is. With STATE_NONE every request is new.
            val isNewConnection = when (micStatus.state) {
                MicState.STATE_CONNECTED ->
                    micStatus.device?.macAddress != device.macAddress
                MicState.STATE_NONE -> {
                    true
                }
                else -> throw IllegalStateException("Unhandled state: ${micStatus.state}")
            }
            Logger.debug("isNewConnection: $isNewConnection")
            Logger.debug("btConnectionBoundToEngineLifecycle: ${isBtConnectionBoundToEngineLifecycle()}")
            connectMutex.unlock()

            // Reuse path: the same device stays connected and its link is not tied to this
            // instance, so the firmware check is replayed from stored rawFw and languageCode (-1
            // when unknown). A null rawFw ends in FAILED_LOAD_FW.
            if (!isNewConnection && !isBtConnectionBoundToEngineLifecycle()) {

                mutableTransitionFlow.emit(MicEvent.ScanFailedEvent)

                Logger.debug("simulating appDeviceVersion --->")

                appDeviceVersion(
                    micName = micStatus.rawFw,
                    micNameLimit = micStatus.languageCode ?: -1
                )
                return
            }

            // Every other non-reboot connect emits ScanFailedEvent before tearing down the old
            // link.
            mutableTransitionFlow.emit(MicEvent.ScanFailedEvent)
        } else {
            Logger.debug("Waiting 3000 ms before reconnect [Attempt n.${retryCount.get()}")
            delay(3000L)
        }

        // The old link is cancelled before the new worker is created, so even a failed connect
        // leaves no active transport or worker.
        activeTransport?.cancel()
        activeWorker?.cancel(true)

        activeTransport = null
        activeWorker = null

        // This local scope shadows the property. When the link is not bound to this instance it
        // runs in GlobalScope and outlives this instance's scope.
        val scope = if (isBtConnectionBoundToEngineLifecycle()) this.scope else GlobalScope

        //Connect to the device
        val connectWorker: BtConnectWorkerImpl
        try {
            // The fixed UUID string is passed unchanged to the connect worker.
            connectWorker = BtConnectWorkerImpl(
                scope, device, "00001101-0000-1000-8000-00805F9B34FB"
            )

        } catch (e: Exception) {
            when (e) {
                is IOException, is IllegalArgumentException -> {
                    Logger.error(e, "Failed creation of connect worker")
                    if (!btHelper.isBluetoothEnabled()) {
                        Logger.warning("Bluetooth is not enabled")
                    }
                    // A reboot reconnection is retried by calling connect again, which first waits
                    // 3000 ms. Each retry increments retryCount, and the retry stops once it
                    // reaches 3.
                    if (isFromReboot && retryCount.getAndIncrement() < 3) {
                        connect(device = device, isFromReboot = true)
                        return
                    }
                    // Reboot reconnections report FAILED_CONNECTION_AFTER_REBOOT. Other
                    // connections report FAILED_CONNECTION_TO_MIC.
                    mutableTransitionFlow.emit(
                        MicEvent.ErrorEvent(
                            if (isFromReboot) ErrorReason.FAILED_CONNECTION_AFTER_REBOOT else ErrorReason.FAILED_CONNECTION_TO_MIC
                        )
                    )
                    return
                } else -> throw e
            }
        }

        //Create connected worker
        //Retrieve the connection deferred
        val connectedDevice: Pair<Any, Any>? = connectWorker.startConnectJobAsync().await()

        // A null result from the connection deferred means no link was made. It is reported with
        // the same reason split as above.
        if (null == connectedDevice){
            mutableTransitionFlow.emit(MicEvent.ErrorEvent(
                if (isFromReboot) ErrorReason.FAILED_CONNECTION_AFTER_REBOOT else ErrorReason.FAILED_CONNECTION_TO_MIC
            ))
            return
        }

        // The transport is recorded only after a successful connection, so the failure returns
        // above leave it null.
        activeTransport = connectWorker

        val connectedWorker: BtConnectedWorkerImpl
        try {
            // Only IOException is caught here. Any other exception from the constructor propagates
            // to the caller of connect.
            connectedWorker = BtConnectedWorkerImpl(connectedDevice.first)
        } catch (e: IOException) {
            Logger.error(e, "Failed creation of connected worker")
            mutableTransitionFlow.emit(
                MicEvent.ErrorEvent(
                    if (isFromReboot) ErrorReason.FAILED_CONNECTION_AFTER_REBOOT else ErrorReason.FAILED_CONNECTION_TO_MIC
                )
            )
            return
        }

        //Start the connection job
        Companion.connected(connectedDevice.second as BtDevice)
        // The companion status is marked connected before the worker is stored and reading begins.
        // The pair's second element is cast to BtDevice for both.
        activeWorker = connectedWorker
        scope.launch(Dispatchers.IO) {
                connectionJob(connectedDevice.second as BtDevice)
        }

        // Reboot reconnections stay silent here because the read-error path has already emitted
        // BtOffEvent.
        if (!isFromReboot) {
            mutableTransitionFlow.emit(MicEvent.PairingEvent)
        }
    }

    /**
     * Action to perform after the completion of the worker connect-read() method
     */
    private suspend fun onConnectedReadCompleted() {
        // Only logs. No event or status change follows the end of reading.
        Logger.debug("Completion of connectedWorker.read()")
    }

    /**
     * If setLanguage runs before appDeviceVersion has stored a buffer, an empty array is passed.
     * Success emits nothing here.
     */
    private suspend fun onLanguageSelected(event: LanguageSelected) {

        Logger.debug("languageCode: ${event.languageCode}")
        val isFwLoaded = communicationLib.loadFirmware(buffer, event.languageCode)
        Logger.debug("appDeviceVersion, is fw from backend loaded -> $isFwLoaded")

        if (!isFwLoaded) {

            Logger.warning("Error loading new fw")

            mutableTransitionFlow.emit(
                MicEvent.ErrorEvent(
                    reason = ErrorReason.FAILED_LOAD_FW
                )
            )

        }

    }

    /**
     * scannedList was filled by DeviceSetCollector, possibly seeded by alexaFilter. bondedDevices
     * is the full bonded list with rssi 1.
     */
    private suspend fun onScanCompletion(
        scannedList: Set<BtDevice>,
        bondedDevices: List<BtDevice>
    ) {
        Logger.debug("onCompletion!")

        //Check if Bluetooth is enabled after scan
        if (!btHelper.isBluetoothEnabled()) {
            mutableTransitionFlow.emit(MicEvent.ErrorEvent(reason = ErrorReason.BT_OFF))
        } else if (scannedList.isEmpty()) {
            // With no scan hits the list holds only bonded devices named with the mic marker, and
            // it may be empty.
            mutableTransitionFlow.emit(
                MicEvent.ScanToScanList(
                    devices = bondedDevices
                        .filter {
                            ((it.name ?: ""
                                    ).contains("Alexa-IVECO-Mic"))
                        },
                    source = BtDevicesSource.MIX_BONDED_SCAN_LE
                )
            )

        } else {

            val sortedList = scannedList.toMutableList()
            if (sortedList.size > 1) {
                sortedList.sortWith(RssiComparator())
            }

            // The SEPARATOR entry divides scanned devices from bonded ones. It has a null name and
            // rssi 1.
            if ((sortedList.size > 1) ||
                (bondedDevices.isNotEmpty())
            )
                sortedList.add(
                    element = BtDevice("SEPARATOR", null, 1)
                )

            sortedList.addAll(
                elements = bondedDevices.filter {
                    (it.name
                        ?: ""
                            ).contains("Alexa-IVECO-Mic")
                }
            )

            // distinctBy keeps the first entry per MAC, so scanned devices win over their bonded
            // copies. For example, scanned [A, B] plus bonded mics [A, B, C] gives [A, B,
            // SEPARATOR, A, B, C] and then [A, B, SEPARATOR, C].
            mutableTransitionFlow.emit(
                MicEvent.ScanToScanList(
                    devices = sortedList.distinctBy { it.macAddress },
                    source = BtDevicesSource.MIX_BONDED_SCAN_LE
                )
            )

        }

        // Set only after the list or error has been emitted.
        scanFinished.set(true)

    }



    /**
     * Collector for [BtDevice]
     * Collects [BtDevice] and put it inside the given [MutableSet]
     *
     * @property devices: The list where the collected devices will end up
     * @constructor Create device set collector
     */
    class DeviceSetCollector(
        private val devices: MutableSet<BtDevice>
    ) : FlowCollector<BtDevice> {

        /**
         * Each device is added to the set that onScanCompletion later reads. Repeats are merged by
         * BtDevice equality.
         */
        override suspend fun emit(value: BtDevice) {
            Logger.debug("Device from flow: $value")
            devices.add(value)
        }
    }

    /**
     * Bluetooth state
     * Collects the [BtStateChange] and if the state is [BtStateChange.Off]
     * an [MicEvent.ErrorEvent] for [ErrorReason.BT_OFF] will be emitted
     *
     * @property coroutineScope Scope cancelled when Bluetooth is turned off
     * @constructor Create bluetooth state collector
     */
    inner class BtStateCollector(
        private val coroutineScope: CoroutineScope
    ) :
        FlowCollector<AdapterState> {

        /**
         * States other than Off are ignored. After Off the listener's scope is cancelled, so
         * observeBtStateChanges(true) must be called again to keep listening.
         */
        override suspend fun emit(value: AdapterState) {
            if (value == AdapterState.Off) {
                mutableTransitionFlow.emit(MicEvent.ErrorEvent(reason = ErrorReason.BT_OFF))
                coroutineScope.cancel()
            }
        }
    }

    /**
     * Mic device flow
     * Filter all the devices by their name and by the [macAddresses] list
     *
     *
     * @property flow
     * @property macAddresses List of the backend MAC addresses used for filter the devices who are Mic
     * @constructor Create Mic device flow
     */
    class MicDeviceFlow(
        private val flow: Flow<BtDevice>,
        private val macAddresses: List<String>
    ) : Flow<BtDevice> {

        /**
         * Each collection wraps the downstream collector, so filtering happens as the upstream
         * emits.
         */
        override suspend fun collect(collector: FlowCollector<BtDevice>) =
            flow.collect(MicFilterCollector(collector, macAddresses))

        /**
         * Mic filter collector
         *
         * @property deviceFlowCollector: Downstream collector, the values will be forwarded
         * @property macAddresses List of the backend MAC addresses used for filter the
         * devices who are Mic
         *
         * @constructor Create [FlowCollector] for [BtDevice] that forwards the device to the downstream
         * collector if its name is a Mic name and the [BtDevice.macAddress] is inside the [macAddresses]
         */
        class MicFilterCollector(
            private val deviceFlowCollector: FlowCollector<BtDevice>,
            private val macAddresses: List<String>
        ) : FlowCollector<BtDevice> {

            // Both conditions must hold: the name contains the mic marker, with a null name
            // treated as empty, and the MAC is in macAddresses.
            override suspend fun emit(value: BtDevice) {
                if ((((value.name ?: "")
                        .contains("Alexa-IVECO-Mic")) &&
                            macAddresses.contains(value.macAddress))
                ) {
                    deviceFlowCollector.emit(value)
                }
            }
        }

    }



    /**
     * Serves as the catch block of the low-energy scan. Cancellation emits nothing, but every path
     * marks the scan finished.
     */
    private inner class ScanErrorHandler : suspend (FlowCollector<BtDevice>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<BtDevice>, reason: Throwable) {
            Logger.error(reason, "Flow catch:")
            if (reason !is CancellationException) {
                Logger.error(reason, "Flow catch:")
                mutableTransitionFlow.emit(MicEvent.ErrorEvent(ErrorReason.SCAN_FAILED_NO_DEVICES_FOUND))
            }
            scanFinished.set(true)
        }
    }

    /**
     * Used by the classic scan. It behaves the same as DeviceSetCollector, adding each device to
     * the given set.
     */
    private class DeviceCollector(val devices: MutableSet<BtDevice>) : FlowCollector<BtDevice> {
        override suspend fun emit(value: BtDevice) {
            Logger.debug("Device from flow: $value")
            devices.add(value)
        }
    }


    /**
     * Passes on only devices whose name contains the mic marker, without the MAC check of
     * MicDeviceFlow.
     */
    private class NameFilteredFlow(private val main: Flow<BtDevice>) : Flow<BtDevice> {
        override suspend fun collect(collector: FlowCollector<BtDevice>) {
            main.collect(NameFilter(collector))
        }

        private class NameFilter(private val collector: FlowCollector<BtDevice>) : FlowCollector<BtDevice> {
            override suspend fun emit(value: BtDevice) {
                // orEmpty makes a null name fail the check.
                val name = value.name.orEmpty()
                if ("Alexa-IVECO-Mic" in name) {
                    collector.emit(value)
                }
            }
        }
    }



}
