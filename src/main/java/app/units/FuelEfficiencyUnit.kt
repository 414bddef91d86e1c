/*
 * Defines fuel efficiency units, each converting to and from a shared scale with its own formula
 * and label. KilometerPerLiter has no body, so it relies on the enum-level delegation to
 * MeasureUnitDefaults. Consumption entries (fuel per distance) divide a constant by the value, so
 * toBaseValue and fromBaseValue are identical. Distance-per-fuel entries scale by a factor
 * instead.
 */
package app.units

enum class FuelEfficiencyUnit : MeasureUnit<FuelEfficiencyUnit> {
    KilometerPerLiter,
    LiterPerHundredKilometers {
        override fun toBaseValue(value: Number) = 100f / value.toDouble()
        override fun fromBaseValue(value: Number) = 100f / value.toDouble()
        override fun toString() = "L/100km"
    },
    LiterPerHundredMiles {
        // Example: 16.0934 L/100mi gives 160.934 / 16.0934 = 10.0, and 10.0 maps back to 16.0934.
        override fun toBaseValue(value: Number) = 160.934f / value.toDouble()
        override fun fromBaseValue(value: Number) = 160.934f / value.toDouble()
        override fun toString() = "L/100mi"
    },
    ImperialGallonPerHundredKilometers {
        override fun toBaseValue(value: Number) = 21.997f / value.toDouble()
        override fun fromBaseValue(value: Number) = 21.997f / value.toDouble()
        override fun toString() = "galUK/100km"
    },
    ImperialGallonPerHundredMiles {
        override fun toBaseValue(value: Number) = 35.4f / value.toDouble()
        override fun fromBaseValue(value: Number) = 35.4f / value.toDouble()
        override fun toString() = "galUK/100mi"
    },
    MilesPerImperialGallon {
        // Going to the base divides and coming back multiplies, so the pair round-trips. For
        // example, 28.25 mi/galUK gives 28.25 / 2.825 = 10.0 on the base scale.
        override fun toBaseValue(value: Number) = value.toDouble() / 2.825f
        override fun fromBaseValue(value: Number) = value.toDouble() * 2.825f
        override fun toString() = "mi/galUK"
    },
    MilesPerUSGallon {
        override fun toBaseValue(value: Number) = value.toDouble() / 2.352f
        override fun fromBaseValue(value: Number) = value.toDouble() * 2.352f
        override fun toString() = "mi/galUS"
    };

    override fun toString() = "km/l"
    /**
     * UnitConverter's Imperial system converts to the unit returned here, and its Metric system
     * converts to the alternate unit.
     */
    override fun getBaseUnit() = MilesPerUSGallon
    override fun getAlternateUnit() = LiterPerHundredKilometers
    override fun toBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultToBaseValue(this, number)

    override fun fromBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultFromBaseValue(this, number)
}
