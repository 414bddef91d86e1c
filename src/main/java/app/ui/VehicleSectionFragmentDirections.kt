package app.ui

import com.dorvera.easyway.R
import androidx.navigation.ActionOnlyNavDirections as ActionOnlyNavAction
import androidx.navigation.NavDirections as NavAction

/**
 * Factory only; the private constructor blocks instances, and each action carries no arguments,
 * only its destination ID.
 */
class VehicleSectionFragmentDirections private constructor() {
  companion object {
    public fun actionToTripInfo(): NavAction =
        ActionOnlyNavAction(R.id.action_vehicleSectionFragment_to_tripInfoFragment)

    public fun actionToRasSection(): NavAction =
        ActionOnlyNavAction(R.id.action_vehicleSectionFragment_to_rasSectionFragment)

    public fun actionToRasUnMain(): NavAction =
        ActionOnlyNavAction(R.id.action_vehicleSectionFragment_to_rasUnMainFragment)

    public fun actionToVehicleInfoSection(): NavAction =
        ActionOnlyNavAction(R.id.action_vehicleSectionFragment_to_vehicleInfoSectionFragment)

    public fun actionToANSSection(): NavAction =
        ActionOnlyNavAction(R.id.action_vehicleSectionFragment_to_ANSSectionFragment)

    public fun actionToExtDashboard(): NavAction =
        ActionOnlyNavAction(R.id.action_vehicleSectionFragment_to_extDashboardFragment)
  }
}
