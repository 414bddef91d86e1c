/*
 * Defines electric efficiency units that convert values to and from one shared scale, and names
 * the units a metric or imperial display switches to. KilometersPerKWh has no body, so it uses the
 * enum-level methods, which delegate to MeasureUnitDefaults. MilesPerKWh scales by a factor. The
 * energy-per-distance entries take a reciprocal.
 */
package app.units

enum class ElectricEfficiencyUnit : MeasureUnit<ElectricEfficiencyUnit> {
    KilometersPerKWh,
    MilesPerKWh {
        override fun toBaseValue(value: Number) = value.toDouble() * 1.609f
        override fun fromBaseValue(value: Number) = value.toDouble() / 1.609f
        override fun toString() = "mi/kWh"
    },
    KWhPerHundredKilometers {
        // A reciprocal undoes itself: 100 / 20 = 5 and 100 / 5 = 20, so both directions share one
        // formula. A zero input gives Infinity from Double division instead of throwing.
        override fun toBaseValue(value: Number) = 100f / value.toDouble()
        override fun fromBaseValue(value: Number) = 100f / value.toDouble()
        override fun toString() = "KWh/100km"
    },
    KWhPerHundredMiles {
        override fun toBaseValue(value: Number) = 160.934f / value.toDouble()
        override fun fromBaseValue(value: Number) = 160.934f / value.toDouble()
        override fun toString() = "KWh/100mi"
    };

    override fun toString() = "km/kWh"
    override fun getBaseUnit() = KWhPerHundredMiles
    override fun getAlternateUnit() = KWhPerHundredKilometers
    override fun toBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultToBaseValue(this, number)

    override fun fromBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultFromBaseValue(this, number)
}
