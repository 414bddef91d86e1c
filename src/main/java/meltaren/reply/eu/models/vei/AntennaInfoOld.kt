/*
 * Groups operator, signal, antenna, GPS, PCM alias, Bluetooth and Wi-Fi fields, each a nullable
 * String, so any of them may be missing.
 */
package meltaren.reply.eu.models.vei

data class AntennaInfoOld(

    val operator: String?,
    val signalStrength: String?,
    val antennaStatus: String?,

    val gpsFix: String?,
    val gpsSats: String?,
    val pcmAlias: String?,

    val btStatus: String?,
    val btConnectedDevices: String?,

    val wifiStatus: String?
)
