/*
 * Builds navigation directions from the vehicle list: an action to the edit section that carries
 * the VIN, and a list-V2 action handed on to GlobalDirections.
 */
package app.ui

import android.os.Bundle
import app.navigation.GlobalDirections
import com.dorvera.easyway.R
import androidx.navigation.NavDirections

class VehicleListFragmentDirections private constructor() {
  private data class ActionVehicleListFragmentToVehicleEditSectionFragment(
    val vehicleVin: String
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_vehicleListFragment_to_vehicleEditSectionFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // This key matches the one VehicleEditSectionFragmentArgs.fromBundle requires, so the VIN
      // arrives on the edit screen.
      result.putString("vehicleVin", this.vehicleVin)
      return result
    }
  }

  companion object {
    public fun actionToVehicleListV2(madeInvisible: Boolean): NavDirections =
        GlobalDirections.actionToVehicleListV2(madeInvisible)

    public fun actionToVehicleEditSection(vehicleVin: String): NavDirections =
        ActionVehicleListFragmentToVehicleEditSectionFragment(vehicleVin)
  }
}
