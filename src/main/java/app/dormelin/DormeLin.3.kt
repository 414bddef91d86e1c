package app.dormelin

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import meltaren.reply.eu.enums.dp.ErrorReason
import meltaren.reply.eu.models.dp.BtDevice

class DormeLin{

    private inner class ScanErrorHandler : suspend FlowCollector<BtDevice>.(Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<BtDevice>, reason: Throwable) {
            Logger.d(reason, "Flow catch:")
            // Cancellation reaches this handler too; only a real failure is reported as an error
            // event, so cancelling a scan stays silent.
            if (reason !is CancellationException) {
                Logger.d(reason, "Flow catch:")
                transitions.emit(MicEvent.ErrorEvent(ErrorReason.SCAN_FAILED_NO_DEVICES_FOUND))
            }
            // Set on every termination path, cancelled or failed, so anything waiting on the flag
            // is released.
            scanFinished.set(true)
        }
    }

    /**
     * Duplicates collapse according to the device's equality.
     */
    private class DeviceCollector(val devices: MutableSet<BtDevice>) : FlowCollector<BtDevice> {
        override suspend fun emit(value: BtDevice) {
            Logger.debug("Device from flow: $value")
            devices.add(value)
        }
    }


    /**
     * Passes on only devices whose name contains the marker text; a null name counts as empty and
     * is dropped.
     */
    private class NameFilteredFlow(private val main: Flow<BtDevice>) : Flow<BtDevice> {
        override suspend fun collect(collector: FlowCollector<BtDevice>) {
            main.collect(NameFilter(collector))
        }

        private class NameFilter(private val collector: FlowCollector<BtDevice>) : FlowCollector<BtDevice> {
            override suspend fun emit(value: BtDevice) {
                val name = value.name.orEmpty()
                if ("Alexa-IVECO-Mic" in name) {
                    collector.emit(value)
                }
            }
        }
    }



}
