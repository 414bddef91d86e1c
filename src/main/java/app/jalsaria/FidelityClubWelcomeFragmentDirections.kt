/*
 * Builds the navigation actions that leave the fidelity club welcome destination. Two carry no
 * arguments and use ActionOnlyNavDirections. The other two are private data classes that pack
 * their constructor values into a Bundle. Callers reach all four only through the companion
 * factories, which return the NavDirections interface, so the private classes stay hidden.
 */
package app.jalsaria

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R

class FidelityClubWelcomeFragmentDirections private constructor() {

    private data class ActionFidelityClubWelcomeFragmentToFidelityClubTermsFragment(
        val countryName: String,
        val countryCode: String
    ) : NavDirections {

        override val actionId: Int =
            R.id.action_fidelityClubWelcomeFragment_to_fidelityClubTermsFragment

        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle, keyed by the names the receiving
                // side reads back; countryName and countryCode match the keys that
                // FidelityClubTermsFragmentArgs.fromBundle expects.
                val result = Bundle()
                result.putString("countryName", countryName)
                result.putString("countryCode", countryCode)
                return result
            }
    }

    private data class ActionFidelityClubWelcomeFragmentToFidelityCountriesFragment(
        val countries: Array<String>,
        val selectedCountry: String?
    ) : NavDirections {

        override val actionId: Int =
            R.id.action_fidelityClubWelcomeFragment_to_fidelityCountriesFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("countries", countries)
                // selectedCountry may be null, in which case putString stores null under the key.
                result.putString("selectedCountry", selectedCountry)
                return result
            }
    }

    companion object {
        fun toDriverCardWelcomeFragment(): NavDirections = ActionOnlyNavDirections(
                R.id.action_fidelityClubWelcomeFragment_to_driverCardWelcomeFragment
        )

        fun toFidelityClubTermsFragment(
            countryName: String,
            countryCode: String
        ): NavDirections = ActionFidelityClubWelcomeFragmentToFidelityClubTermsFragment(countryName, countryCode)

        fun toFidelityCountriesFragment(
            countries: Array<String>,
            selectedCountry: String?
        ): NavDirections = ActionFidelityClubWelcomeFragmentToFidelityCountriesFragment(countries, selectedCountry)

        fun toFidelityLockedCountryFragment(): NavDirections = ActionOnlyNavDirections(
                R.id.action_fidelityClubWelcomeFragment_to_fidelityLockedCountryFragment
        )
    }
}
