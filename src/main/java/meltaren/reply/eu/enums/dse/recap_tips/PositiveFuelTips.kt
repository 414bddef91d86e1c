/*
 * Maps numeric recap tip ids to entries, and each entry to its positive-variant string resource,
 * which getLocalisedTip hands with the Context to getFormattedString. The ids and entry names
 * match NegativeFuelTips, so one id resolves to the corresponding entry in both enums; only the
 * chosen string differs.
 */
package meltaren.reply.eu.enums.dse.recap_tips

import android.content.Context
import com.dorvera.easyway.R
import meltaren.reply.help.utils.getFormattedString

/**
 * Keep the ids in step with NegativeFuelTips. Each id must be unique, or associateBy silently
 * keeps only the last entry for it.
 */
enum class PositiveFuelTips(val id: Int): DseRecapTip{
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
        // The when is exhaustive with no else, so adding an entry forces a matching string
        // resource here.
        return getFormattedString(
            context,
            when(this){
                Inertia -> R.string.dse_recap_tip_inertia_positive
                EcoSwitch -> R.string.dse_recap_tip_eco_switch_positive
                TyrePressure -> R.string.dse_recap_tip_tyre_pressure_positive
                EngineUsage -> R.string.dse_recap_tip_engine_usage_positive
                LowIdleTime -> R.string.dse_recap_tip_low_idle_time_positive
                CruiseControlTime -> R.string.dse_recap_tip_cruise_control_time_positive
                PredictiveCruiseUsage -> R.string.dse_recap_tip_predictive_cruise_usage_positive
                PredictiveCruiseGap -> R.string.dse_recap_tip_predictive_cruise_gap_positive
                Acceleration -> R.string.dse_recap_tip_acceleration_positive
                StopApproach -> R.string.dse_recap_tip_stop_approach_positive
                EcoRoll -> R.string.dse_recap_tip_eco_roll_positive
                Unknown -> R.string.dse_recap_tip_unknown
                }
        )
    }

    companion object {
        /**
         * Lookups of absent ids fall back to Unknown through withDefault rather than throwing. For
         * example, fromId(11) returns Unknown here.
         */
        private val map = values().associateBy(PositiveFuelTips::id).withDefault { Unknown }

        fun fromId(id: Int): PositiveFuelTips {
            val value = map.getValue(id)
            return value
        }
    }
}
