/*
 * Supplies navigation actions without arguments from the vehicle section screen to six
 * destinations, each wrapping a fixed action id in ActionOnlyNavDirections.
 */
package app.ui

import com.dorvera.easyway.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion's functions as the only way in.
 */
class VehicleSectionFragmentDirections private constructor() {
  companion object {
    /**
     * Each call creates a new directions object whose argument Bundle is empty, so the target
     * screens receive no values through it.
     */
    public fun actionToTripInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleSectionFragment_to_tripInfoFragment)

    public fun actionToRasSection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleSectionFragment_to_rasSectionFragment)

    public fun actionToRasUnMain(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleSectionFragment_to_rasUnMainFragment)

    public fun actionToVehicleInfoSection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleSectionFragment_to_vehicleInfoSectionFragment)

    public fun actionToANSSection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleSectionFragment_to_ANSSectionFragment)

    public fun actionToExtDashboard(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vehicleSectionFragment_to_extDashboardFragment)
  }
}
