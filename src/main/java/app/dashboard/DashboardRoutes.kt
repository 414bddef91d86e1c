/*
 * Exposes, through its companion, a navigation direction made of an action id alone, with no
 * arguments.
 */
package app.dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R

/**
 * Factory for dashboard navigation directions.
 */
class DashboardRoutes {
    companion object {
        /**
         * A new direction object is built on each call.
         */
        fun widgetSelectionAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_extDashboardFragment_to_extDashboardWidgetSelectionDialog)
    }
}
