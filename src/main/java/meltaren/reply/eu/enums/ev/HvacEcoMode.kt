/*
 * Parses a mode name into an entry and supplies its title, description and drawable resources.
 * DEFAULT is displayed exactly like NORMAL.
 */
package meltaren.reply.eu.enums.ev

import com.dorvera.easyway.R

enum class HvacEcoMode: IEvBatterySubIndex {
    NORMAL,
    ECO,
    DEFAULT;

    override val titleRes: Int
        get() = when (this){
            NORMAL, DEFAULT -> R.string.param_hvac_normal_title
            ECO -> R.string.param_hvac_eco_title
        }
    override val descRes: Int
        get() = when (this){
            NORMAL, DEFAULT -> R.string.param_hvac_normal_desc
            ECO -> R.string.param_hvac_eco_desc
        }

    override val imageRes: Int
        get() = when (this){
            NORMAL, DEFAULT -> R.drawable.ic_clima_mode_normal
            ECO -> R.drawable.ic_clima_mode_eco
        }

    companion object {
        /**
         * The lookup uses exact enum names with no case folding, so "eco" falls back to DEFAULT
         * rather than ECO.
         */
        fun fromValue(value: String) = map.getValue(value)
        private val map = values().associateBy(HvacEcoMode::name).withDefault { DEFAULT }
    }
}
