/*
 * Picks a unit system from a country code and converts a measure to that system's target unit for
 * its type. Imperial converts to the unit's base unit, and Metric converts to its alternate unit.
 */
package app.units

import java.util.Locale

class UnitConverter(private var locale: Locale? = null) {
    fun <T : MeasureUnit<T>> convert(from: MeasureValue<T>): MeasureValue<T> {
        // A null locale falls back to the JVM default locale's country on every call.
        val imperial = when (locale?.country ?: Locale.getDefault().country) {
            "US", "MM", "LR" -> true /* United States, Myanmar, Liberia */
            "GB" -> from.unit is LengthUnit || from.unit is MassEfficiencyUnit
            else -> false
        }
        return if (imperial) UnitSystem.Imperial.convert(from) else UnitSystem.Metric.convert(from)
    }

    enum class UnitSystem {
        Imperial {
            override fun <T : MeasureUnit<T>> convert(measure: MeasureValue<T>) =
                measure.convertTo(measure.unit.baseUnit)
        },
        Metric {
            override fun <T : MeasureUnit<T>> convert(measure: MeasureValue<T>) =
                measure.convertTo(measure.unit.alternateUnit)
        };

        abstract fun <T : MeasureUnit<T>> convert(measure: MeasureValue<T>): MeasureValue<T>
    }
}
