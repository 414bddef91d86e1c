/*
 * Wraps three global navigation actions as argument-free NavDirections. Being global, they work
 * from any destination of the main graph, so the sheet can open the account, home or app settings
 * screens wherever it is shown.
 */
package injection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R

/** The main bottom sheet menu's destinations: global actions of the main graph. */
object SheetDirections {
    fun toUserSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountSectionFragment)

    fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.action_global_homeSectionFragment)

    fun toAppSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settingsSectionFragment)
}
