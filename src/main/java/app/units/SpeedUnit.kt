/*
 * Defines speed units, each converting to and from a shared linear scale by dividing or
 * multiplying by one constant. MeterPerSecond has no body and uses the enum-level delegation to
 * MeasureUnitDefaults. The base and alternate units give UnitConverter its imperial and metric
 * targets.
 */
package app.units

enum class SpeedUnit : MeasureUnit<SpeedUnit> {
    MeterPerSecond,
    MilePerHour {
        override fun toBaseValue(value: Number) = value.toDouble() / 2.237f
        override fun fromBaseValue(value: Number) = value.toDouble() * 2.237f
        override fun toString() = "mph"
    },
    FootPerSecond {
        override fun toBaseValue(value: Number) = value.toDouble() / 3.281f
        override fun fromBaseValue(value: Number) = value.toDouble() * 3.281f
        override fun toString() = "ft/s"
    },
    Knot {
        override fun toBaseValue(value: Number) = value.toDouble() / 1.944f
        override fun fromBaseValue(value: Number) = value.toDouble() * 1.944f
        override fun toString() = "kn"
    },
    HourlyKilometer {
        // Example: 36 km/h gives 36 / 3.6 = 10.0, and fromBaseValue multiplies by 3.6 to return
        // 36.
        override fun toBaseValue(value: Number) = value.toDouble() / 3.6f
        override fun fromBaseValue(value: Number) = value.toDouble() * 3.6f
        override fun toString() = "km/h"
    };

    override fun toString() = "m/s"
    /**
     * Imperial conversion targets MilePerHour, and Metric conversion targets HourlyKilometer.
     */
    override fun getBaseUnit() = MilePerHour
    override fun getAlternateUnit() = HourlyKilometer
    override fun toBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultToBaseValue(this, number)

    override fun fromBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultFromBaseValue(this, number)
}
