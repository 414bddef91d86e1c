/*
 * Wraps a PcmStatus, with a default carrying DISCONNECTED_OR_CONNECTED_TO_OTHER_WIFI and a mock
 * carrying CONNECTED_TO_PCM and a demo SSID.
 */
package meltaren.reply.eu.models.vehicle_connection

import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus
import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus

data class LocalVehicleState(val pcmConnection: PcmStatus) {
    companion object {
        fun default() = LocalVehicleState(PcmStatus(EcgStatus.DISCONNECTED_OR_CONNECTED_TO_OTHER_WIFI,null,null))

        fun mock() = LocalVehicleState(PcmStatus(EcgStatus.CONNECTED_TO_PCM,"DEMO_SSID",null))
    }
}
