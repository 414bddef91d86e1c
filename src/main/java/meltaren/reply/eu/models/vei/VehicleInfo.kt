/*
 * Holds one vehicle snapshot as four required groups: controller identity and load, radio and
 * location status, firmware-update status and collector status.
 */
package meltaren.reply.eu.models.vei

data class VehicleInfo(
    val pcmInfo: PcmInfo,
    val antennaInfo: AntennaInfo,
    val fotaInfo: FotaInfo,
    val collectorInfo: CollectorInfo
) {

    /**
     * Every field in every group is a non-null String, so readings such as signal strength or
     * satellite count are kept as text.
     */
    data class PcmInfo(
        val serial: String,
        val partNumber: String,
        val vin: String,
        val bundle: String,
        val cpu: String,
        val mem: String,
    )

    data class AntennaInfo(
        val operator: String,
        val signalStrength: String,
        val antennaStatus: String,
        val gpsFix: String,
        val gpsSats: String,
        val pcmAlias: String,
        val btStatus: String,
        val btConnectedDevices: String,
        val wifiStatus: String
    )

    data class FotaInfo(
        val status: String,
        val lastUpdate: String
    )

    data class CollectorInfo(
        val mpStatus: String,
        val gtStatus: String
    )

}
