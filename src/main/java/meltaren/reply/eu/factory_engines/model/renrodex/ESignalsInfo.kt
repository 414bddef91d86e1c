/*
 * Wraps a list of signal records; each record pairs names and localization keys with readings,
 * bounds, validity, display order and an icon.
 */
package meltaren.reply.eu.factory_engines.model.renrodex

data class ESignalsInfo(
    val signals: List<Signal>
) {
    /**
     * Timestamp and threshold are kept as strings, while the current, minimum and maximum readings
     * are doubles.
     */
    data class Signal(
        val signalName: String,
        val signalLocalizeId: String,
        val unitOfMeasure: String,
        val sectionLocalizeId: String,
        val signalType: String,
        val currentValue: Double,
        val minValue: Double,
        val maxValue: Double,
        val signalTimestamp: String,
        val thresholdValue: String,
        val isValid: Boolean,
        val orderToShow: Int,
        val iconId: Int,
        val renroDexStartTrip: Long
    )
}
