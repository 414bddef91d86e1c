/*
 * Rebuilds the edit-section screen's one argument from a navigation Bundle, and requires the
 * "vehicleVin" key to be present with a non-null value.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VehicleEditSectionFragmentArgs(
  val vehicleVin: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VehicleEditSectionFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(VehicleEditSectionFragmentArgs::class.java.classLoader)
      val __vehicleVin : String?
      if (bundle.containsKey("vehicleVin")) {
        __vehicleVin = bundle.getString("vehicleVin")
        // A key that is present but holds null fails with its own message, separate from a missing
        // key, so the VIN handed on is never null.
        if (__vehicleVin == null) {
          throw IllegalArgumentException("Argument \"vehicleVin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vehicleVin\" is missing and does not have an android:defaultValue")
      }
      return VehicleEditSectionFragmentArgs(__vehicleVin)
    }
  }
}
