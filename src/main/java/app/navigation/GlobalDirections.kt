/*
 * The companion's one factory builds a private NavDirections. Its action ID is the global
 * vehicle-list action, and its bundle carries madeInvisible.
 */
package app.navigation

import android.os.Bundle
import com.dorvera.easyway.R
import androidx.navigation.NavDirections

/** The main graph's global actions, as Safe Args writes them. */
class GlobalDirections private constructor() {
  private data class ActionGlobalVehicleListFragment(
    val madeInvisible: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_global_vehicleListFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The argument is always put, so the destination reads an explicit false instead of a
      // missing key.
      result.putBoolean("madeInvisible", this.madeInvisible)
      return result
    }
  }

  companion object {
    public fun actionToVehicleListV2(madeInvisible: Boolean): NavDirections =
        ActionGlobalVehicleListFragment(madeInvisible)
  }
}
