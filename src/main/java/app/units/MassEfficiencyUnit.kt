/*
 * Defines mass-per-distance efficiency units that convert values to and from a shared scale.
 * KilogramsPerHundredKilometers uses the enum-level delegation to MeasureUnitDefaults.
 * MilesPerKilogram is the one entry that takes a reciprocal, so its two directions use the same
 * formula.
 */
package app.units

enum class MassEfficiencyUnit : MeasureUnit<MassEfficiencyUnit> {
    KilogramsPerHundredKilometers,
    KilogramsPerHundredMiles {
        override fun toBaseValue(value: Number) = value.toDouble() / 1.609f
        override fun fromBaseValue(value: Number) = value.toDouble() * 1.609f
        override fun toString() = "kg/100mi"
    },
    MilesPerKilogram {
        // Example: 10 mi/kg gives 100 / (10 * 1.609344) ≈ 6.2137, and that value maps back to 10.
        // A zero input yields Infinity.
        override fun toBaseValue(value: Number) = 100f / (value.toDouble() * 1.609344f)
        override fun fromBaseValue(value: Number) = 100f / (value.toDouble() * 1.609344f)
        override fun toString() = "mi/kg"
    };

    override fun toString() = "kg/100km"
    override fun getBaseUnit() = MilesPerKilogram
    override fun getAlternateUnit() = KilogramsPerHundredKilometers
    override fun toBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultToBaseValue(this, number)

    override fun fromBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultFromBaseValue(this, number)
}
