/*
 * Parses a braking mode name into an entry and supplies the title, description and drawable
 * resources that describe it. Each FIXED_ variant has its own resources alongside its non-fixed
 * counterpart. DEFAULT is displayed exactly as REGENERATIVE in all three properties.
 */
package meltaren.reply.eu.enums.ev

import com.dorvera.easyway.R

enum class RegenBrakingMode:IEvBatterySubIndex {
    REGENERATIVE,
    ONE_PEDAL_DRIVE,
    COASTING,
    FIXED_REGENERATIVE,
    FIXED_ONE_PEDAL_DRIVE,
    FIXED_COASTING,
    DEFAULT;

    /**
     * Each when here is exhaustive without an else branch, so a new entry stops compilation until
     * all three properties cover it.
     */
    override val titleRes: Int
        get() = when (this){
            REGENERATIVE, DEFAULT -> R.string.param_brake_regenerative_title
            ONE_PEDAL_DRIVE -> R.string.param_brake_onePedal_title
            COASTING -> R.string.param_brake_coasting_title
            FIXED_REGENERATIVE -> R.string.param_brake_fixed_regenerative_title
            FIXED_ONE_PEDAL_DRIVE -> R.string.param_brake_fixed_onePedal_title
            FIXED_COASTING -> R.string.param_brake_fixed_coasting_title
        }
    override val descRes: Int
        get() = when (this){
            REGENERATIVE, DEFAULT -> R.string.param_brake_regenerative_desc
            ONE_PEDAL_DRIVE -> R.string.param_brake_onePedal_desc
            COASTING -> R.string.param_brake_coasting_desc
            FIXED_REGENERATIVE -> R.string.param_brake_fixed_regenerative_desc
            FIXED_ONE_PEDAL_DRIVE -> R.string.param_brake_fixed_onePedal_desc
            FIXED_COASTING -> R.string.param_brake_fixed_coasting_desc

        }

    override val imageRes: Int
        get() = when (this){
            REGENERATIVE, DEFAULT -> R.drawable.ic_regenerative_braking_mode
            ONE_PEDAL_DRIVE -> R.drawable.ic_one_pedal_drive
            COASTING -> R.drawable.ic_coasting
            FIXED_REGENERATIVE -> R.drawable.ic_regenerative_braking_mode_fixed
            FIXED_ONE_PEDAL_DRIVE -> R.drawable.ic_one_pedal_drive_fixed
            FIXED_COASTING -> R.drawable.ic_coasting_fixed
        }

    companion object {
        /**
         * Matching is case-sensitive against enum names. "COASTING" gives COASTING, while
         * "coasting" or any unlisted text gives DEFAULT; getValue never throws here because of
         * withDefault.
         */
        fun fromValue(value: String) = map.getValue(value)
        private val map = values().associateBy(RegenBrakingMode::name).withDefault { DEFAULT }
    }
}
