/*
 * Pairs a VehicleInfoType with optional detail records, each null unless supplied.
 */
package meltaren.reply.eu.enums.vei

data class VehicleInfo(
    val type: VehicleInfoType,
    val pcmInfo: PcmInfo? = null,
    val antennaInfo: AntennaInfo? = null,
    val fotaInfo: FotaInfo? = null,
    val collectorInfo: CollectorInfo? = null,
)
