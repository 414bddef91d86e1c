/*
 * Holds the limits for eco heater and cooler temperatures in Celsius and the maximum heater,
 * cooler and charging durations in minutes.
 */
package meltaren.reply.eu.factory_engines.model.remset

data class RemoteConfiguration(
    val minEcoTemperatureHeaterC: Double,
    val maxEcoTemperatureHeaterC: Double,
    val minEcoTemperatureCoolerC: Double,
    val maxEcoTemperatureCoolerC: Double,
    val maxDurationHeaterMin: Int,
    val maxDurationCoolerMin: Int,
    val maxDurationChargingMin: Int
) {
    companion object {
        /**
         * Heating runs from 14 to 20 °C and cooling from 24 to 30 °C. Climate runs last up to 30
         * minutes and charging up to 480 minutes, or 8 hours.
         */
        fun default() = RemoteConfiguration(
            minEcoTemperatureHeaterC = 14.0,
            maxEcoTemperatureHeaterC = 20.0,
            minEcoTemperatureCoolerC = 24.0,
            maxEcoTemperatureCoolerC = 30.0,
            maxDurationHeaterMin = 30,
            maxDurationCoolerMin = 30,
            maxDurationChargingMin = 480
        )

        /**
         * Compared with default, the heating range is 2 °C lower, the cooling range is 2 °C
         * higher, and the durations are the same.
         */
        fun mock() = RemoteConfiguration(
            minEcoTemperatureHeaterC = 12.0,
            maxEcoTemperatureHeaterC = 18.0,
            minEcoTemperatureCoolerC = 26.0,
            maxEcoTemperatureCoolerC = 32.0,
            maxDurationHeaterMin = 30,
            maxDurationCoolerMin = 30,
            maxDurationChargingMin = 480
        )
    }
}
