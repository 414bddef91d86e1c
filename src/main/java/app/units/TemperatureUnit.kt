/*
 * Defines temperature units that convert to and from a shared scale with offsets rather than pure
 * factors. Because of the offsets, zero does not map to zero. Kelvin has no body and uses the
 * enum-level delegation to MeasureUnitDefaults.
 */
package app.units

enum class TemperatureUnit : MeasureUnit<TemperatureUnit> {
    Kelvin,
    Celsius {
        override fun toBaseValue(value: Number) = value.toDouble() + 273.15f
        override fun fromBaseValue(value: Number) = value.toDouble() - 273.15f
        override fun toString() = "°C"
    },
    Fahrenheit {
        // The 32 offset is removed before scaling, and 273.15 is added after. Example: 212 gives
        // 180 * 5 / 9 + 273.15 = 373.15, and fromBaseValue reverses each step in the opposite
        // order.
        override fun toBaseValue(value: Number) = (value.toDouble() - 32f) * 5f / 9f + 273.15f
        override fun fromBaseValue(value: Number) = (value.toDouble() - 273.15f) * 9f / 5f + 32f
        override fun toString() = "°F"
    };

    override fun toString() = "°K"
    override fun getBaseUnit() = Fahrenheit
    override fun getAlternateUnit() = Celsius
    override fun toBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultToBaseValue(this, number)

    override fun fromBaseValue(number: Number): Number =
        MeasureUnit.MeasureUnitDefaults.defaultFromBaseValue(this, number)
}
