/*
 * Builds the NavDirections for each navigation action that leaves the home section screen. Most
 * targets need no data and get an ActionOnlyNavDirections holding only the action id. The lights
 * and windows targets each carry one configuration value, held in a private data class whose
 * arguments getter packs it into a Bundle. Callers reach every direction through the companion
 * factory, because the class itself has a private constructor.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import meltaren.reply.eu.enums.BemWindowsConfig
import meltaren.reply.eu.enums.LightsConfig
import java.io.Serializable

class HomeSectionDirections private constructor() {
    /**
     * Being a data class, two directions holding equal configs compare equal. The config goes into
     * the Bundle under the key "lightsConfig", and the receiving screen must read it with that
     * same key.
     */
    private data class ActionHomeSectionFragmentToLightsSectionFragment(private val lightsConfig: LightsConfig) : NavDirections {
        override val actionId = R.id.action_homeSectionFragment_to_lightsSectionFragment
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so edits to a returned Bundle
                // do not carry over to the next read.
                val result = Bundle()
                // The branch is chosen from the declared type LightsConfig, not from the runtime
                // value. Parcelable is tried first and Serializable second, and a Kotlin enum
                // lands in the second branch. A type that is neither throws only when arguments is
                // read, not when the direction is created.
                if (Parcelable::class.java.isAssignableFrom(LightsConfig::class.java)) {
                    result.putParcelable("lightsConfig", lightsConfig as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LightsConfig::class.java)) {
                    result.putSerializable("lightsConfig", lightsConfig as Serializable)
                } else {
                    throw UnsupportedOperationException(LightsConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Packs its value the same way as the lights action, but under the key "roofConfig" even
     * though the type is BemWindowsConfig, so the destination must read that key.
     */
    private data class ActionHomeSectionFragmentToWindowsSectionFragment(private val roofConfig: BemWindowsConfig) : NavDirections {
        override val actionId = R.id.action_homeSectionFragment_to_windowsSectionFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BemWindowsConfig::class.java)) {
                    result.putParcelable("roofConfig", roofConfig as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BemWindowsConfig::class.java)) {
                    result.putSerializable("roofConfig", roofConfig as Serializable)
                } else {
                    throw UnsupportedOperationException(BemWindowsConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Each call returns a new directions object. Its action id must exist in the graph the
     * NavController is using, or navigate rejects it with IllegalArgumentException.
     */
    companion object DirectionsFactory {

        fun cabinSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_cabinSectionFragment)

        fun coolerSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_coolerSectionFragment)

        fun dseContainerDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_DSEContainerFragment)

        fun doorsSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_doorsSectionFragment)

        fun dranoBexSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_DranoBexSectionFragment)

        fun dseRecapDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_dseRecapFragment)

        fun fidelityFunctionalityCheckDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_fidelityFunctionalityCheckFragment)

        fun heaterSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_heaterSectionFragment)

        fun lightsSectionDirections(lightsConfig: LightsConfig): NavDirections =
            ActionHomeSectionFragmentToLightsSectionFragment(lightsConfig)

        fun mediaSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_mediaSectionFragment)

        fun settingsSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_settingsSectionFragment)

        fun vehicleSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_vehicleSectionFragment)

        fun ventSectionDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeSectionFragment_to_ventSectionFragment)

        fun windowsSectionDirections(roofConfig: BemWindowsConfig): NavDirections =
            ActionHomeSectionFragmentToWindowsSectionFragment(roofConfig)
    }
}
