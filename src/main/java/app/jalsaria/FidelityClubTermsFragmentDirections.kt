/*
 * Exposes one argument-free navigation action, from the fidelity club terms destination to the
 * driver card welcome destination; the class cannot be instantiated from outside.
 */
package app.jalsaria

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R

class FidelityClubTermsFragmentDirections private constructor() {
    companion object {
        fun toDriverCardWelcomeFragment(): NavDirections = ActionOnlyNavDirections(
                R.id.action_fidelityClubTermsFragment_to_driverCardWelcomeFragment
        )
    }
}
