/*
 * Maps numeric recap tip ids to entries, and each entry to its negative-variant string resource.
 * Callers turn a raw id into an entry with fromId, then call getLocalisedTip, which passes the
 * chosen resource id and the Context to getFormattedString. Ids with no entry resolve to Unknown,
 * which uses the shared unknown tip string.
 */
package meltaren.reply.eu.enums.dse.recap_tips

import android.content.Context
import com.dorvera.easyway.R
import meltaren.reply.help.utils.getFormattedString

/**
 * Ids are 1 to 10 plus 23 and must stay unique, because associateBy keeps only the last entry for
 * a repeated key.
 */
enum class NegativeFuelTips(val id: Int):DseRecapTip{
    Inertia(1),
    EcoSwitch(2),
    TyrePressure(3),
    EngineUsage(4),
    LowIdleTime(5),
    CruiseControlTime(6),
    PredictiveCruiseUsage(7),
    PredictiveCruiseGap(8),
    Acceleration(9),
    StopApproach(10),
    EcoRoll(23),
    Unknown(-1);

    override fun getLocalisedTip(context: Context): String {
        // The when has no else branch, so a new entry will not compile until it is given a string
        // here.
        return getFormattedString(
            context,
            when(this){
                Inertia -> R.string.dse_recap_tip_inertia_negative
                EcoSwitch -> R.string.dse_recap_tip_eco_switch_negative
                TyrePressure -> R.string.dse_recap_tip_tyre_pressure_negative
                EngineUsage -> R.string.dse_recap_tip_engine_usage_negative
                LowIdleTime -> R.string.dse_recap_tip_low_idle_time_negative
                CruiseControlTime -> R.string.dse_recap_tip_cruise_control_time_negative
                PredictiveCruiseUsage -> R.string.dse_recap_tip_predictive_cruise_usage_negative
                PredictiveCruiseGap -> R.string.dse_recap_tip_predictive_cruise_gap_negative
                Acceleration -> R.string.dse_recap_tip_acceleration_negative
                StopApproach -> R.string.dse_recap_tip_stop_approach_negative
                EcoRoll -> R.string.dse_recap_tip_eco_roll_negative
                Unknown -> R.string.dse_recap_tip_unknown
                }
        )
    }

    companion object {
        /**
         * withDefault makes getValue return Unknown for a missing id instead of throwing. For
         * example, fromId(42) gives Unknown, and fromId(-1) also gives Unknown because that is its
         * own id.
         */
        private val map = values().associateBy(NegativeFuelTips::id).withDefault { Unknown }

        fun fromId(id: Int): NegativeFuelTips {
            val value = map.getValue(id)
            return value
        }
    }
}
