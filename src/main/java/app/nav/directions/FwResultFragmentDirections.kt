/*
 * Wraps one navigation action id as NavDirections with no arguments, for leaving the FwResult
 * fragment.
 */
package app.nav.directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R

class FwResultFragmentDirections {
    companion object {
        fun toNavDirections() : NavDirections = ActionOnlyNavDirections(R.id.action_fwResultFragment_to_selectMicLanguageFragment)
    }
}
