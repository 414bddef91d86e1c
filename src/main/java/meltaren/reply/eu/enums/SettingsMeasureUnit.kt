/*
 * Each nested enum pairs its units with a default taken from the device locale's country and a map
 * from each unit to its label resource. Defaults and maps are computed on every read, so a change
 * of locale shows on the next access.
 */
package meltaren.reply.eu.enums

import com.dorvera.easyway.R
import java.util.Locale

/**
 * Measurement units offered in the settings, with their locale based defaults
 * and label resources.
 */
class SettingsMeasureUnit {
    enum class Distance {
        Kilometer,
        Mile;

        companion object {

            /**
             * A US locale gives Mile; "DE" or an empty country code gives Kilometer.
             */
            val default
                get() = when (Locale.getDefault().country) {
                    "GB", "LR", "MM", "US" -> Mile
                    else -> Kilometer
                }

            /**
             * Rebuilt on every access and covers every unit of this enum.
             */
            val resMap
                get() = mapOf(
                    Kilometer to R.string.unit_length_kilometers,
                    Mile to R.string.unit_length_miles
                )
        }
    }

    enum class Temperature {
        Celsius,
        Fahrenheit;

        companion object {

            /**
             * GB is not listed here, so a GB locale gets Celsius while still getting Mile and
             * ImperialGallon.
             */
            val default
                get() = when (Locale.getDefault().country) {
                    "LR", "MM", "US" -> Fahrenheit
                    else -> Celsius
                }

            val resMap
                get() = mapOf(
                    Celsius to R.string.unit_temperature_celsius,
                    Fahrenheit to R.string.unit_temperature_fahrenheit
                )
        }
    }

    enum class Volume {
        Liter,
        ImperialGallon;

        companion object {

            /**
             * Its resMap labels ImperialGallon with the UK gallons resource.
             */
            val default
                get() = when (Locale.getDefault().country) {
                    "GB", "LR", "MM", "US" -> ImperialGallon
                    else -> Liter
                }

            val resMap
                get() = mapOf(
                    Liter to R.string.unit_volume_liters,
                    ImperialGallon to R.string.unit_volume_uk_gallons
                )
        }
    }

    enum class Mass {
        Kilogram;

        companion object {

            /**
             * Only one unit exists, so every locale gets Kilogram.
             */
            val default
                get() = when (Locale.getDefault().country) {
                    else -> Kilogram
                }

            val resMap
                get() = mapOf(
                    Kilogram to R.string.unit_mass_kilograms
                )
        }
    }
}
