/*
 * Pairs a PCM status with a remote connection state, and either one may be null.
 */
package meltaren.reply.eu.models.vehicle_connection

import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus

data class VehicleOverallConnectionState(
    val pcmState: PcmStatus?,
    val remoteState: VehicleRemoteCxnState?,
)
