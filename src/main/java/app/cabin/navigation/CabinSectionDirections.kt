/*
 * Builds the navigation directions that lead from the cabin section screen to its sub-screens. The
 * companion factories return a plain ActionOnlyNavDirections for the doors, heater, cooler, media
 * and vent screens, which need only an action id. The windows and lights screens use a private
 * data class that also carries one config value. That class packs the value into a Bundle each
 * time its arguments are read. It picks putParcelable or putSerializable by checking the config's
 * class at runtime, so the destination must read the same key.
 */
package app.cabin.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import java.io.Serializable
import meltaren.reply.eu.enums.BemWindowsConfig
import meltaren.reply.eu.enums.LightsConfig

class CabinSectionDirections {
  /**
   * A data class, so two instances with equal configs are equal. The Bundle is rebuilt on every
   * read of arguments, not cached.
   */
  private data class ActionCabinSectionFragmentToLightsSectionFragment(
    val lightsConfig: LightsConfig,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cabinSectionFragment_to_lightsSectionFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable. Kotlin enums extend java.lang.Enum, which is Serializable, so an enum
        // config goes to the second branch.
        if (Parcelable::class.java.isAssignableFrom(LightsConfig::class.java)) {
          result.putParcelable("lightsConfig", this.lightsConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LightsConfig::class.java)) {
          result.putSerializable("lightsConfig", this.lightsConfig as Serializable)
        } else {
          // The test is on the class, not on the value, so if it fails it fails the same way for
          // every instance, on the first read of arguments.
          throw UnsupportedOperationException(LightsConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionCabinSectionFragmentToWindowsSectionFragment(
    val roofConfig: BemWindowsConfig,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cabinSectionFragment_to_windowsSectionFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same branching as the lights action, but the key is "roofConfig", while the action and
        // factory are named for windows.
        if (Parcelable::class.java.isAssignableFrom(BemWindowsConfig::class.java)) {
          result.putParcelable("roofConfig", this.roofConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BemWindowsConfig::class.java)) {
          result.putSerializable("roofConfig", this.roofConfig as Serializable)
        } else {
          throw UnsupportedOperationException(BemWindowsConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * An action-only direction carries an empty argument Bundle.
     */
    public fun doorsSectionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cabinSectionFragment_to_doorsSectionFragment)

    public fun heaterSectionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cabinSectionFragment_to_heaterSectionFragment)

    public fun coolerSectionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cabinSectionFragment_to_coolerSectionFragment)

    public fun windowsSectionAction(roofConfig: BemWindowsConfig): NavDirections =
        CabinSectionDirections.ActionCabinSectionFragmentToWindowsSectionFragment(roofConfig)

    public fun mediaSectionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cabinSectionFragment_to_mediaSectionFragment)

    public fun ventSectionAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cabinSectionFragment_to_ventSectionFragment)

    public fun lightsSectionAction(lightsConfig: LightsConfig): NavDirections =
        CabinSectionDirections.ActionCabinSectionFragmentToLightsSectionFragment(lightsConfig)
  }
}
