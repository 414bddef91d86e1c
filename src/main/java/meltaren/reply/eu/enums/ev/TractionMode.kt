/*
 * Maps traction modes to drawable, title and description resource ids through the
 * IEvBatterySubIndex properties, and parses a mode from its constant name. NORMAL and DEFAULT have
 * no branch of their own, so both use the normal-mode icon and texts.
 */
package meltaren.reply.eu.enums.ev

import com.dorvera.easyway.R

enum class TractionMode : IEvBatterySubIndex {
    NORMAL,
    ECO,
    PERFORMANCE,
    FIXED_NORMAL,
    FIXED_ECO,
    FIXED_PERFORMANCE,
    DEFAULT;

    /**
     * All three properties end with an else branch, so a new constant with no branch of its own
     * silently shows the normal-mode resources.
     */
    override val imageRes: Int get() {
        return when (this) {
            ECO -> R.drawable.ic_traction_mode_eco
            PERFORMANCE -> R.drawable.ic_traction_mode_performance
            FIXED_NORMAL -> R.drawable.ic_traction_mode_normal_fixed
            FIXED_ECO -> R.drawable.ic_traction_mode_eco_fixed
            FIXED_PERFORMANCE -> R.drawable.ic_traction_performance_fixed
            else -> R.drawable.ic_traction_mode_normal
        }
    }

    override val titleRes: Int get() {
        return when (this) {
            ECO -> R.string.param_traction_eco_title
            PERFORMANCE -> R.string.param_traction_performance_title
            FIXED_NORMAL -> R.string.param_traction_fixed_normal_title
            FIXED_ECO -> R.string.param_traction_fixed_eco_title
            FIXED_PERFORMANCE -> R.string.param_traction_fixed_performance_title
            else -> R.string.param_traction_normal_title
        }
    }

    override val descRes: Int get() {
        return when (this) {
            ECO -> R.string.param_traction_eco_desc
            PERFORMANCE -> R.string.param_traction_performance_desc
            FIXED_NORMAL -> R.string.param_traction_fixed_normal_desc
            FIXED_ECO -> R.string.param_traction_fixed_eco_desc
            FIXED_PERFORMANCE -> R.string.param_traction_fixed_performance_desc
            else -> R.string.param_traction_normal_desc
        }
    }

    /**
     * fromValue matches the exact, case-sensitive constant name: "ECO" gives ECO, while "eco" or
     * "" gives DEFAULT. This works because withDefault makes getValue return the default for a
     * missing key instead of throwing.
     */
    companion object {
        // Lookup by name; unknown names fall back to DEFAULT
        private val map = TractionMode.entries.associateBy({ it.name }, { it })
            .withDefault { TractionMode.DEFAULT }

        // Function to get the enum from a string
        fun fromValue(value: String) = map.getValue(value)
    }
}
