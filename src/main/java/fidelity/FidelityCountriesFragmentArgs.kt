/*
 * Rebuilds the countries screen's arguments from a navigation Bundle. fromBundle fills in defaults
 * for any missing key.
 */
package fidelity

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Typed arguments of the countries screen, read from the keys that
 * FidelityClubWelcomeFragmentDirections writes: "countries" and "selectedCountry". Both are
 * optional; a missing list reads as empty.
 */
data class FidelityCountriesFragmentArgs(
    val countryCodes: Array<String> = emptyArray(),
    val selectedCountryCode: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FidelityCountriesFragmentArgs {
            // Set before any read, so the bundle unparcels its values with this class's loader.
            bundle.classLoader = FidelityCountriesFragmentArgs::class.java.classLoader
            return FidelityCountriesFragmentArgs(
                bundle.getStringArray("countries") ?: emptyArray(),
                bundle.getString("selectedCountry")
            )
        }
    }
}
