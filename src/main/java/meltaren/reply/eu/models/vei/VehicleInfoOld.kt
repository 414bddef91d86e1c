/*
 * Pairs a VehicleInfoType with four nullable sections that default to null; Gson's SerializedName
 * maps the JSON keys pcmInfo, antennaInfo, fotaInfo and collectorInfo onto the Old-suffixed
 * properties.
 */
package meltaren.reply.eu.models.vei

import com.google.gson.annotations.SerializedName as c_2
import meltaren.reply.eu.enums.vei.VehicleInfoType

data class VehicleInfoOld(
    val type: VehicleInfoType,
    @c_2("pcmInfo")
    val pcmInfoOld: PcmInfoOld? = null,
    @c_2("antennaInfo")
    val antennaInfoOld: AntennaInfoOld? = null,
    @c_2("fotaInfo")
    val fotaInfoOld: FotaInfoOld? = null,
    @c_2("collectorInfo")
    val collectorInfoOld: CollectorInfoOld? = null,
)
