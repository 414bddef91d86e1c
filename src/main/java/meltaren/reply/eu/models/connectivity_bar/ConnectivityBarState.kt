/*
 * Holds what the connectivity bar shows for a vehicle connection state: label text and color, plus
 * an optional icon resource and its tint, with the label color defaulting to white.
 */
package meltaren.reply.eu.models.connectivity_bar

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState
import meltaren.reply.help.utils.getAppColor
import meltaren.reply.help.utils.getFormattedString

data class ConnectivityBarState(
    val cxnState: VehicleConnectionState,
    val labelText: String,
    val labelColor: Int = getAppColor(R.color.white),
    @DrawableRes val iconRes: Int? = null,
    @ColorInt val iconColor: Int? = null

) {
    companion object {
        /**
         * Each call builds a fresh Disconnected state and resolves the label and its red colors at
         * that moment, giving the not-connected look.
         */
        fun default() = ConnectivityBarState(
            cxnState = VehicleConnectionState.Disconnected(),
            labelText = SUPApplication.appContext.getFormattedString(R.string.not_connected_label),
            labelColor = getAppColor(R.color.red),
            iconRes = R.drawable.ic_not_connected,
            iconColor = getAppColor(R.color.red)
        )
    }
}
