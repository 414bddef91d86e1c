/*
 * Rebuilds the list-V2 screen's argument from a navigation Bundle; "madeInvisible" has no default,
 * so a Bundle without that key throws IllegalArgumentException rather than falling back to false.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VehicleListFragmentV2Args(
  val madeInvisible: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VehicleListFragmentV2Args {
      bundle.setClassLoader(VehicleListFragmentV2Args::class.java.classLoader)
      val __madeInvisible : Boolean
      if (bundle.containsKey("madeInvisible")) {
        __madeInvisible = bundle.getBoolean("madeInvisible")
      } else {
        throw IllegalArgumentException("Required argument \"madeInvisible\" is missing and does not have an android:defaultValue")
      }
      return VehicleListFragmentV2Args(__madeInvisible)
    }
  }
}
