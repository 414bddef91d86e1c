package app.dormelin

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import meltaren.reply.eu.enums.dp.ErrorReason
import meltaren.reply.eu.enums.dp.FwStatus
import meltaren.reply.eu.models.dp.BtDevice

class DormeLin {

    private suspend fun scanNewDevices(
        transition: MicEvent,
        startScan: Boolean
    ) {
        // Only these three events may start a scan; PreconditionsToScan alone gets the periodic
        // refresh timeout, and any other event throws.
        val trans: MicEvent = when (transition) {
            is PreconditionsToScan -> {
                transition.withTimeout(
                    timeout = Periodic.micRefresh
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

        // The transition is emitted before scanning starts, so listeners see it first.
        transitions.emit(trans)

        runStartScan(enableScan = startScan)
    }

    suspend fun appDeviceVersion(micName: String?, micNameLimit: Int) {
        micName?.let { updateMicInfo(micName, micNameLimit) }
        // The name is stored even when null, clearing any previous value.
        fwName = micName

        val fwFilePath = micFwRepository.fetchText()
        var fwVersion: String? = null
        try {
            // The version is the third underscore-separated field of the path; fewer than three
            // fields or a null path throws and leaves the version null.
            fwVersion = requireNotNull(fwFilePath).split("_")[2]
        } catch (e: Exception) {
            Logger.b("Error while fetching fw version or downloading it")
            Logger.c(e)
        }

        this.fwVersion = fwVersion

        val fwCache = fwCache
        val buffer: ByteArray
        var needUpdate = false


        // Without both a firmware version and a mic name, no check can run, so the load is
        // reported as failed.
        if (fwVersion != null && micName != null) {
            val versionCheck = FwVersionCheck(
                deviceName = micName,
                currentFwVersion = fwVersion
            )

            try {
                // A failed version check is reported as a firmware load error
                require(versionCheck.assertValid())
            } catch (e: Exception) {
                Logger.d(e, "Error getting versions")
                transitions.emit(
                    transition = ErrorEvent(
                        reason = ErrorReason.FAILED_LOAD_FW
                    )
                )
                return
            }
            needUpdate = versionCheck.needsUpdate()

            Logger.a("needUpdate: $needUpdate")


            // The path is non-null here because the version was parsed from it.
            if (fwCache[fwFilePath!!] == null) {
                Logger.a("fw will loaded from backend")
                buffer = micFwRepository.openStream(fwFilePath)?.readBytes() ?: ByteArray(0)
                Logger.a("fw backend: " + buffer.size + " bytes")
                // An empty download is not cached, so the next call retries the backend instead of
                // reusing zero bytes.
                if (buffer.isNotEmpty()) fwCache[fwFilePath] = buffer
            } else {
                Logger.a("fw loaded from cache!")
                // Non-empty buffers are the only ones ever cached, so a hit here is never the
                // empty fallback.
                buffer = fwCache[fwFilePath]!!
            }

            this.buffer = buffer
        } else {
            transitions.emit(
                transition = ErrorEvent(
                    reason = ErrorReason.FAILED_LOAD_FW
                )
            )
            return
        }

        if (!needUpdate)
            transitions.emit(
                transition = FwSearchEvent(
                    status = FwStatus.UPDATE_LANGUAGE,
                    version = newFw,
                    language = alexaFilter()
                )
            )
        else
            transitions.emit(
                transition = FwSearchEvent(
                    status = FwStatus.TO_UPDATE,
                    version = newFw,
                    language = alexaFilter()
                )
            )
    }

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
                return compareValues(
                    other.rssi,
                    my.rssi
                )
            }
        }

        /**
         * Shared by all engines and keyed by firmware file path; cleared in full by clearCacheJob
         * after two minutes.
         */
        private val fwCache = mutableMapOf<String, ByteArray>()

        suspend fun clearCacheJob() {
            delay(120000L)
            Logger.a("Clearing cache")
            fwCache.clear()
        }

        suspend fun startCoolDown() {
            delay(20000L)
        }

        /**
         * Emits null if no connect job is active; otherwise the current device paired with true,
         * then, once the job ends (polled each second), the device at that time paired with false.
         */
        fun coolDownAsFlow(): Flow<Pair<BtDevice, Boolean>?> = flow {
            val j = connectJob
            if (j == null || !j.isActive){
                emit(null)
                return@flow
            }

            val device = deviceState.value
            emit(device?.let { Pair(first = device, second = true) })

            while (connectJob?.isActive == true){
                delay(1000L)
            }

            val newDevice = deviceState.value
            emit(newDevice?.let { Pair(first = newDevice, second = false) })
        }

    }



}
