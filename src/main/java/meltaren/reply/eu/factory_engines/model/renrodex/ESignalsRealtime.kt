/*
 * Holds lightweight signal updates keyed by localization id, where currentValue may be null.
 */
package meltaren.reply.eu.factory_engines.model.renrodex

data class ESignalsRealtime(
    val signals: List<Signal>
) {
    data class Signal(
        val signalLocalizeId: String,
        val currentValue: Double?,
        val isValid: Boolean
    )
}
