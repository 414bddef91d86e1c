/*
 * Resolves safety recap tip ids to entries and each entry to a string resource that
 * getLocalisedTip formats with the Context. Its ids run from 11 to 22, so they sit between the
 * fuel tip ids 1 to 10 and 23 without overlapping either.
 */
package meltaren.reply.eu.enums.dse.recap_tips

import android.content.Context
import com.dorvera.easyway.R
import meltaren.reply.help.utils.getFormattedString

/**
 * Ids must stay unique, since associateBy keeps only the last entry sharing a key.
 */
enum class SafetyTips(val id: Int):DseRecapTip {
    HarshDriving(11),
    StabilityControl(12),
    HandBrake(13),
    HarshBraking(14),
    Ldws(15),
    Acc(16),
    Aebs(17),
    VehicleSpeed(18),
    HoursLowLimit(19),
    SafetyBelt(20),
    VehicleOverWeight(21),
    Tpms(22),
    Unknown(-1);

    override fun getLocalisedTip(context: Context): String {
        // Each entry needs a branch here because this when expression has no else.
        return getFormattedString(
            context, when(this){
                HarshDriving -> R.string.dse_recap_tip_harsh_driving
                StabilityControl -> R.string.dse_recap_tip_stability_control
                HandBrake -> R.string.dse_recap_tip_hand_brake
                HarshBraking -> R.string.dse_recap_tip_harsh_braking
                Ldws ->  R.string.dse_recap_tip_ldws
                Acc ->  R.string.dse_recap_tip_acc
                Aebs -> R.string.dse_recap_tip_aebs
                VehicleSpeed -> R.string.dse_recap_tip_vehicle_speed
                HoursLowLimit -> R.string.dse_recap_tip_hours_law_limit
                SafetyBelt -> R.string.dse_recap_tip_safety_belt
                VehicleOverWeight -> R.string.dse_recap_tip_vehicle_over_weight
                Tpms -> R.string.dse_recap_tip_tpms
                Unknown -> R.string.dse_recap_tip_unknown
            })
    }
    companion object {
        private val map = values().associateBy(SafetyTips::id).withDefault { Unknown }

        /**
         * fromId never throws: any id outside 11 to 22, such as 5, yields Unknown through the
         * map's default. fromId(-1) also yields Unknown, by its own id.
         */
        fun fromId(id: Int): SafetyTips = map.getValue(id)
    }
}
