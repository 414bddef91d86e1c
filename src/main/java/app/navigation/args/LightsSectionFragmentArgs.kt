/*
 * fromBundle sets the bundle's class loader, reads the Serializable stored under lightsConfig and
 * wraps it, failing at once when it is absent.
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs
import meltaren.reply.eu.enums.LightsConfig

/**
 * Arguments of the lights screen: the lights configuration put under "lightsConfig" by the
 * directions that open it.
 */
data class LightsSectionFragmentArgs(
    val lightsConfig: LightsConfig,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LightsSectionFragmentArgs {
            // Gives the bundle this app's class loader so LightsConfig can be resolved when the
            // value is read.
            bundle.classLoader = LightsSectionFragmentArgs::class.java.classLoader
            // A missing key or a null value throws IllegalArgumentException, and a value of
            // another type throws ClassCastException.
            val lightsConfig = bundle.getSerializable("lightsConfig") as LightsConfig?
                ?: throw IllegalArgumentException("Required argument \"lightsConfig\" is missing or null")
            return LightsSectionFragmentArgs(lightsConfig)
        }
    }
}
