/*
 * Parses a status string into an entry and exposes the title, description and drawable resources
 * used to display it through IEvBatterySubIndex.
 */
package meltaren.reply.eu.enums.ev

import com.dorvera.easyway.R

enum class EptoStatus(val value: String):IEvBatterySubIndex {
    Enabled("enabled"),
    Disabled("disabled"),
    Waiting("waiting"),
    Default("default");

    override val titleRes: Int
        get() = when (this){
            Enabled, Default -> R.string.param_pto_enabled_title
            Disabled -> R.string.param_pto_disabled_title
            Waiting -> R.string.param_pto_waiting_title
        }

    override val descRes: Int
        get() = when (this){
            Enabled, Default -> R.string.param_pto_enabled_desc
            Disabled -> R.string.param_pto_disabled_desc
            Waiting -> R.string.param_pto_waiting_desc
        }

    override val imageRes: Int
        get() = when (this){
            Enabled -> R.drawable.ic_epto_enabled
            // Default borrows Enabled's title and description but Disabled's image, so an
            // unrecognised status reads as enabled while showing the disabled icon.
            Disabled, Default -> R.drawable.ic_epto_disabled
            Waiting -> R.drawable.ic_epto_waiting
        }

    companion object{
        /**
         * The input is lowercased before lookup, so "WAITING" matches Waiting. Any text not in the
         * map falls back to Default.
         */
        fun fromValue(value: String): EptoStatus = map.getValue(value.lowercase())
        private val map = values().associateBy(EptoStatus::value).withDefault { Default }
    }
}
