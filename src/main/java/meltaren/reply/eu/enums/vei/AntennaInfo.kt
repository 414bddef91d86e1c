/*
 * Holds optional antenna, GPS, Bluetooth and Wi-Fi readings, each kept as a nullable string.
 */
package meltaren.reply.eu.enums.vei

data class AntennaInfo(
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
