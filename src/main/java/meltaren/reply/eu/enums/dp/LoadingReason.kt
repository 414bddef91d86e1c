/*
 * Parcelable reasons for showing a loading state, so a reason can be stored in a Bundle; only
 * ScanDevice carries data, an integer scan time.
 */
package meltaren.reply.eu.enums.dp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LoadingReason: Parcelable {
    @Parcelize
    data class ScanDevice(val timeOfScan: Int): LoadingReason()

    @Parcelize
    object ConnectDevice: LoadingReason()

    @Parcelize
    object SearchingUpdates: LoadingReason()

    @Parcelize
    object DownloadAndInstall: LoadingReason()

    @Parcelize
    object Reboot: LoadingReason()
}
