package meltaren.reply.eu.factory_engines.model.vehicle_app

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null with no defaults, so each of the four sections must be present to build
 * one.
 */
data class VehicleInfoResponseBody(
    val pcmInfo: PcmInfo,
    val antennaInfo: AntennaInfo,
    val fotaInfo: FotaInfo,
    val collectorInfo: CollectorInfo
) {
    data class PcmInfo(
        val serial: String,
        val partnumber: String,
        val vin: String,
        val scanId: String,
        val bundle: String,
        val cpu: String,
        val mem: String
    )

    /**
     * simOperator is read and written under the key "operator" by the SerializedName annotation on its
     * backing field; renaming the property leaves the wire format unchanged.
     */
    data class AntennaInfo(
        @field:SerializedName("operator") val simOperator: String,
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
