/*
 * Defines length units, each scaling a value to and from a shared linear scale by one constant.
 * Every conversion is a single multiply or divide, so zero maps to zero and signs are kept. Meter
 * has no body and uses the enum-level methods, which delegate to MeasureUnitDefaults. The base and
 * alternate units choose the targets of UnitConverter's imperial and metric conversions.
 */
package app.units

enum class LengthUnit : MeasureUnit<LengthUnit> {
    Meter,
    Kilometer {
        // Example: 2.5 km gives 2.5 * 1000 = 2500.0 on the base scale, and fromBaseValue
        // multiplies by .001 to return 2.5.
        override fun toBaseValue(value: Number) = value.toDouble() * 1_000f
        override fun fromBaseValue(value: Number) = value.toDouble() * .001f
        override fun toString() = "km"
    },
    Mile {
        override fun toBaseValue(value: Number) = value.toDouble() * 1_609.344f
        override fun fromBaseValue(value: Number) = value.toDouble() / 1_609.344f
        override fun toString() = "mi"
    },
    Millimeter {
        override fun toBaseValue(value: Number) = value.toDouble() * .001f
        override fun fromBaseValue(value: Number) = value.toDouble() * 1_000f
        override fun toString() = "mm"
    },
    Foot {
        // Example: 3.281 ft gives 3.281 / 3.281 = 1.0, and fromBaseValue multiplies by the same
        // constant, so the pair round-trips.
        override fun toBaseValue(value: Number) = value.toDouble() / 3.281f
        override fun fromBaseValue(value: Number) = value.toDouble() * 3.281f
        override fun toString() = "ft"
    },
    Centimeter {
        override fun toBaseValue(value: Number) = value.toDouble() * .01f
        override fun fromBaseValue(value: Number) = value.toDouble() * 100f
        override fun toString() = "cm"
    },
    Nanometer {
        override fun toBaseValue(value: Number) = value.toDouble() * 1e-9f
        override fun fromBaseValue(value: Number) = value.toDouble() * 1e+9f
        override fun toString() = "nm"
    },
    Micrometer {
        override fun toBaseValue(value: Number) = value.toDouble() * 1e-6f
        override fun fromBaseValue(value: Number) = value.toDouble() * 1e+6f
        override fun toString() = "µm"
    },
    Yard {
        override fun toBaseValue(value: Number) = value.toDouble() / 1.094f
        override fun fromBaseValue(value: Number) = value.toDouble() * 1.094f
        override fun toString() = "yd"
    },
    Inch {
        override fun toBaseValue(value: Number) = value.toDouble() / 39.37f
        override fun fromBaseValue(value: Number) = value.toDouble() * 39.37f
        override fun toString() = "in"
    },
    NauticalMile {
        override fun toBaseValue(value: Number) = value.toDouble() * 1852f
        override fun fromBaseValue(value: Number) = value.toDouble() / 1852f
        override fun toString() = "n.m."
    };

    override fun toString() = "m"
    override fun getBaseUnit() = Mile
    /**
     * Metric units return themselves, so a metric conversion of 5 km stays 5 km instead of being
     * forced to metres. Every other entry (Mile, Foot, Yard, Inch, NauticalMile) maps to Meter.
     */
    override fun getAlternateUnit() =
        when (this) {
            Meter, Kilometer, Nanometer, Millimeter, Micrometer, Centimeter -> this
            else -> Meter
        }

    /**
     * Meter has no body of its own, so it reaches this method and delegates to the shared default.
     */
    override fun toBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultToBaseValue(this, number)

    override fun fromBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultFromBaseValue(this, number)
}
