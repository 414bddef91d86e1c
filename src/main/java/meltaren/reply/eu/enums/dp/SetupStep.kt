/*
 * Sealed states of a setup flow: Loading and Error wrap a reason, ScanList holds the found devices
 * and FwResult a status.
 */
package meltaren.reply.eu.enums.dp

import meltaren.reply.eu.models.dp.BtDevice

sealed class SetupStep {
    object Landing: SetupStep()
    data class Loading(val reason: LoadingReason): SetupStep()
    data class Error(val reason: ErrorReason): SetupStep()
    data class ScanList(val list: List<BtDevice>): SetupStep()
    data class FwResult(val status: FwStatus): SetupStep()
}
