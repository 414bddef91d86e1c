package dranobex.navigation

import androidx.navigation.NavDirections
import app.di.DranoBexDestinations

/**
 * Navigation actions of the driver pal screens, delegating to [DranoBexDestinations].
 */
class DranoBexDirections private constructor() {
  public companion object {
    /**
     * The enable flag is passed through unchanged to DranoBexDestinations.
     */
    public fun toggleAction(enable: Boolean): NavDirections = DranoBexDestinations.toggleAction(enable)
  }
}
