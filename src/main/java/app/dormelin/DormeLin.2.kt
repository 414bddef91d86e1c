package app.dormelin

import android.bluetooth.BluetoothSocket
import app.bluetooth.BtStateMonitor.BtStateChange
import app.language.LanguageSelected
import logging.Logger
import app.middleware.BtConnectWorker
import app.middleware.BtConnectedWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import meltaren.reply.eu.enums.dp.BtDevicesSource
import meltaren.reply.eu.enums.dp.ErrorReason
import meltaren.reply.eu.models.dp.BtDevice
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNCHECKED_CAST")
class DormeLin {

    /**
     * Current connection status
     */
    private lateinit var micConnectionStatus: MicConnectionStatus

    /**
     * State transitions emitter
     */
    private lateinit var transitions: MutableSharedFlow<MicEvent>

    /**
     * Timeout flow
     */
    private lateinit var timeoutFlow: Triple<Job, MutableStateFlow<Boolean?>, ReceiveChannel<Boolean?>>

    /**
     *Timeout flow scope
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * connectedWorker
     */
    private var activeWorker: BtConnectedWorker? = null

    /**
     * Connect worker
     */
    private var activeTransport: BtConnectWorker? = null

    /**
     * Mutex for micConnectionStatus modification
     */
    private val connectMutex = Mutex()

    /**
     * Flag for BT state
     */
    private var btStateEnabled = false

    /**
     * Job of the BT state job
     */
    private var btStateJob: Job? = null

    /**
     * BT state API
     */
    private val btHelper: BtHelper by inject()

    /**
     * retry count on Bt reconnection
     */
    private var retryCount = AtomicInteger(DEFAULT_RETRY)

    /**
     * Buffer to handle packets
     */
    private val buffer = BitBuffer()

    /**
     * Flows
     */
    private val engineFlows = EngineFlows()

    /**
     * Scan completed
     */
    val scanFinished = AtomicBoolean(true)

    /**
     * Communication lib with pac helpers
     */
    val communicationLib = CommunicationLib()

    /**
     * Injected DormeLin API
     */
    val dormeLin: MicApi = get()

    /**
     * Coroutine dispatcher
     */
    val coroutineDispatcher : CoroutineDispatcher = Dispatchers.IO


    /**
     * After a readHeader operation
     * @param lastDevice is the device to whom the Mic is connected to
     */

    private fun onHeaderRead(lastDevice: BtDevice?) {
        // Blocks the calling thread until all transitions are emitted.
        runBlocking {
            Logger.debug("onCompletionOfReadHeader")

            val from = micConnectionStatus.fwVersion
            // isVersionMismatch is called twice on the same buffer; the target version keeps only
            // the part after a slash or dot, and a null version becomes an empty string.
            val to = (dormeLin.isVersionMismatch(buffer, communicationLib).fwVersion
                ?: "").afterSlashOrDot()

            val versionCode = dormeLin.isVersionMismatch(
                buffer, communicationLib
            ).versionCode

            micConnectionStatus = micConnectionStatus.copy(
                versionCode = versionCode,
                fwFrom = from,
                fwTo = to
            )

            if (from == to) {
                Logger.warning("Firmware version is as expected")
                appDeviceVersion(from, versionCode)
            } else {
                // Firmware differs from the expected one: a version listed in NON_B00767 leads to
                // a forced update without the backend, otherwise the result depends on whether the
                // mic still reports the firmware recorded for the last connected device.
                if (NON_B00767.contains(from)) {
                    // Mic company is not the expected one
                    Logger.warning("Mic company is not Acme Audio")
                    transitions.emit(MicEvent.ForceUpdateMicWithoutBackend(from, to, versionCode))

                } else {
                    // Get language of the mic, going for the current device (mic connected is last not paired)
                    // To fw is to be loaded
                    // lastDevice is the last device connected to

                    if (from != lastDevice?.fwVersion) {
                        // Mic has been factory reset and it is paired to a different device:
                        // ask the user to do a factory reset of the device
                        Logger.warning("Mic has been factory reset")
                        transitions.emit(MicEvent.NotifyDeviceOnFactoryReset)
                    } else {
                        Logger.debug("lastDevice.fwVersion: " + lastDevice.fwVersion)
                        Logger.debug("lastDevice: " + lastDevice)
                        val lang: MicLanguages? =
                            if (lastDevice.language != null) {
                                // The stored language must match a MicLanguages constant name
                                // after upper-casing, otherwise valueOf throws
                                // IllegalArgumentException. A null language falls back to IT.
                                MicLanguages.valueOf(lastDevice.language.uppercase(Locale.US))
                            } else {
                                MicLanguages.IT
                            }

                        val languageList = mutableListOf<String>()
                        MicLanguages.values().forEach { l: MicLanguages ->
                            languageList.add(l.languageName)
                        }
                        transitions.emit(MicEvent.ForceUpdateMic(
                            languages = languageList,
                            lang = lang!!,
                            from = from,
                            to = to,
                            version = versionCode
                        ))
                    }
                }
            }

        }
    }

    /**
     * Connect to the specified [device]; an existing connection (maybe different) is interrupted
     * @param device Device to connect to
     * @param isFromReboot Whether this is a reconnection after a reboot of the Mic
     */
    suspend fun connect(device: BtDevice, isFromReboot: Boolean = false) {
        connectMic(isFromReboot, device)
    }

    private suspend fun connectMic(isFromReboot: Boolean, device: BtDevice) {
        Logger.debug("Connect:\nisFromReboot=$isFromReboot\nmicConnectionStatus=$micConnectionStatus")

        if (!isFromReboot) {
            // The mutex guards only the read of micConnectionStatus; it is released before any
            // event is emitted or worker is replaced.
            connectMutex.lock()
            // Only STATE_CONNECTED and STATE_NONE are accepted here; any other state throws while
            // connectMutex is held, and the mutex is then never unlocked, so a later connect would
            // suspend forever on lock().
            val isNewConnection = when (micConnectionStatus.state) {
                MicState.STATE_CONNECTED ->
                    micConnectionStatus.device?.macAddress != device.macAddress
                MicState.STATE_NONE -> {
                    true
                }
                else -> throw IllegalStateException("Unhandled state: ${micConnectionStatus.state}")
            }
            Logger.debug("isNewConnection: $isNewConnection")
            Logger.debug("btConnectionBoundToEngineLifecycle: ${isBtConnectionBoundToEngineLifecycle()}")
            connectMutex.unlock()

            // Same device already connected and the connection outlives the engine: no
            // reconnection is done, the stored firmware version and version code are replayed
            // through appDeviceVersion as if the header had just been read. A missing version code
            // is passed as -1.
            if (!isNewConnection && !isBtConnectionBoundToEngineLifecycle()) {

                transitions.emit(MicEvent.ScanFailedEvent)

                Logger.debug("simulating appDeviceVersion --->")

                appDeviceVersion(
                    fwMic = micConnectionStatus.fwVersion,
                    versionCode = micConnectionStatus.versionCode ?: -1
                )
                return
            }

            transitions.emit(MicEvent.ScanFailedEvent)
        } else {
            Logger.debug("Waiting 3000 ms before reconnect [Attempt n.${retryCount.get()}")
            delay(3000L)
        }

        // Any previous connection is torn down before the new worker is created, so at most one
        // transport and one connected worker are held at a time, even when the new connection
        // later fails.
        activeTransport?.cancel()
        activeWorker?.cancel(true)

        activeTransport = null
        activeWorker = null

        // With the scope bound to the engine lifecycle the connection stops when that scope is
        // cancelled, for example by BtStateCollector when Bluetooth turns off; otherwise
        // GlobalScope keeps the connect job alive beyond the engine.
        val scope = if (isBtConnectionBoundToEngineLifecycle()) coroutineScope!! else GlobalScope

        //Connect to the device
        val connectWorker: BtConnectWorker
        try {
            connectWorker = BtConnectWorker(
                scope, device, "00001101-0000-1000-8000-00805F9B34FB"
            )

        } catch (e: Exception) {
            when (e) {
                is IOException, is IllegalArgumentException -> {
                    Logger.error(e, "Failed creation of connect worker")
                    if (!btHelper.isEnabled()) {
                        Logger.warning("Bluetooth is not enabled")
                    }
                    // A reboot reconnection is retried by calling connect again, which first waits
                    // 3000 ms. The retry only stops when retryCount reaches 3, and nothing in this
                    // method changes retryCount.
                    if (isFromReboot && retryCount.get() < 3) {
                        connect(device = device, isFromReboot = true)
                        return
                    }
                    transitions.emit(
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
        val connectedDevice: Pair<BluetoothSocket, Any>? = connectWorker.connectResult().await()

        if (null == connectedDevice){
            transitions.emit(MicEvent.ErrorEvent(
                if (isFromReboot) ErrorReason.FAILED_CONNECTION_AFTER_REBOOT else ErrorReason.FAILED_CONNECTION_TO_MIC
            ))
            return
        }

        // The transport is stored only after the socket result is non-null, so a failed connect
        // leaves both activeTransport and activeWorker null.
        activeTransport = connectWorker

        val connectedWorker: BtConnectedWorker
        try {
            connectedWorker = BtConnectedWorker(connectedDevice.first)
        } catch (e: IOException) {
            Logger.error(e, "Failed creation of connected worker")
            transitions.emit(
                MicEvent.ErrorEvent(
                    if (isFromReboot) ErrorReason.FAILED_CONNECTION_AFTER_REBOOT else ErrorReason.FAILED_CONNECTION_TO_MIC
                )
            )
            return
        }

        //Start the connection job
        Companion.connected(connectedDevice.second as BtDevice)
        activeWorker = connectedWorker
        scope.launch(Dispatchers.IO) {
                runConnectJob(this@DormeLin, connectedDevice.second as BtDevice)
        }

        // PairingEvent is emitted only for a user-initiated connection; a reboot reconnection
        // resumes silently.
        if (!isFromReboot) {
            transitions.emit(MicEvent.PairingEvent)
        }
    }

    /**
     * Action to perform after the completion of the worker connect-read() method
     */
    private suspend fun onConnectedReadCompleted() {
        Logger.debug("Completion of connectedWorker.read()")
    }

    private suspend fun onLanguageSelected(event: LanguageSelected) {

        Logger.debug("languageCode: ${event.languageCode}")
        // A failed load emits FAILED_LOAD_FW; a successful one emits nothing here.
        val isFwLoaded = communicationLib.loadFirmware(buffer, event.languageCode)
        Logger.debug("appDeviceVersion, is fw from backend loaded -> $isFwLoaded")

        if (!isFwLoaded) {

            Logger.warning("Error loading new fw")

            transitions.emit(
                MicEvent.ErrorEvent(
                    reason = ErrorReason.FAILED_LOAD_FW
                )
            )

        }

    }

    /**
     * Trigger a device scan
     */
    suspend fun scanBtLowEnergy() {

        val scannedList = mutableSetOf<BtDevice>()
        // Bonded devices whose name contains IVECO (case-insensitive) are dropped; a null name
        // counts as empty and keeps the device.
        val bondedDeviceList = btHelper.pairedDevices().filter {
            //don't consider the car paired
            !(if (it.name != null) it.name else "")
                .contains(other = "IVECO", ignoreCase = true)
        }
        val macAddress =
            dormeLin.getInMemoryLastConnectedDevice()?.macAddress ?: ""

        //if there is a previous mic connected let's search only for it
        if (macAddress.isNotEmpty()) {
            // Holds exactly one entry, possibly null, so the isNotEmpty check below always passes
            // and the scan is skipped whenever a last connected MAC is known.
            val deviceList = mutableListOf<BtDevice?>(
                btHelper.getRemoteDevice(
                    macAddress
                )
            )
            if (deviceList.isNotEmpty()) {
                transitions.emit(
                    MicEvent.ScanToScanList(
                        devices = deviceList,
                        source = BtDevicesSource.PREV_LE_CONNECTED
                    )
                )
                return
            }
        }

        val channel = Channel<BtDevice>(Channel.BUFFERED)
        val backendMacList = dormeLin.getBackendMacList()
        btHelper.startScan(
            output = channel,
            usingList = backendMacList
        )

        // Only Mic devices are collected; the completion handler publishes the result
        MicDeviceFlow(channel.consumeAsFlow(), backendMacList)
            .onCompletion { onScanCompletion(scannedList, bondedDeviceList) }
            .collect(DeviceSetCollector(scannedList))

    }

    private suspend fun onScanCompletion(
        scannedList: Set<BtDevice>,
        bondedDevices: List<BtDevice>
    ) {
        Logger.debug("onCompletion!")

        //Check if Bluetooth is enabled after scan
        if (!btHelper.isEnabled()) {
            transitions.emit(MicEvent.ErrorEvent(reason = ErrorReason.BT_OFF))
        } else if (scannedList.isEmpty()) {
            // Nothing scanned: only bonded devices with the Mic name are offered.
            transitions.emit(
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

            // A SEPARATOR pseudo-device splits scanned devices from bonded ones; it is added when
            // there are several scanned devices or any bonded device, even if the bonded filter
            // below leaves nothing after it.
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

            // distinctBy keeps the first entry per MAC, so a device both scanned and bonded stays
            // in the RSSI-sorted part; the separator has its own MAC value and is kept once.
            transitions.emit(
                MicEvent.ScanToScanList(
                    devices = sortedList.distinctBy { it.macAddress },
                    source = BtDevicesSource.MIX_BONDED_SCAN_LE
                )
            )

        }

        // Set on every path, including Bluetooth off and empty results.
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
        FlowCollector<BtStateChange> {

        override suspend fun emit(value: BtStateChange) {
            if (value is BtStateChange.Off) {
                transitions.emit(MicEvent.ErrorEvent(reason = ErrorReason.BT_OFF))
                // Cancelling the supplied scope stops this collection as well as any connect job
                // launched in it.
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

            override suspend fun emit(value: BtDevice) {
                // Both conditions are required: the Mic name substring and a MAC present in the
                // backend list. A null name never matches.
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
     * Rssi comparator, sorting by descending rssi
     */
    class RssiComparator: Comparator<BtDevice> {
        /**
         * Arguments are swapped so the strongest signal comes first; compareValues puts null rssi
         * first in ascending order, so here null rssi values go last.
         */
        override fun compare(p0: BtDevice, p1: BtDevice): Int = compareValues(p1.rssi, p0.rssi)
    }

}
