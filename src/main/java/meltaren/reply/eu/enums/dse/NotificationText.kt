/*
 * Maps notification keys to string resources and sorts the entries into good ones and ones to
 * skip. Each entry pairs a key string with a string resource, except TRIP_INFO, which has -1 in
 * place of a resource. fromValue turns an incoming key into an entry and falls back to NO_TEXT for
 * unknown keys, while fromIndex picks an entry by declaration position. Callers can then ask
 * isGood or isToIgnore of the result. The two lists share no entry, and isGood being false does
 * not mean bad: PECC_DISABLED or TRIP_START also return false.
 */
package meltaren.reply.eu.enums.dse

import androidx.annotation.StringRes
import com.dorvera.easyway.R

enum class NotificationText(val value: String, @StringRes val resId: Int) {
    //used to ignore
    NO_TEXT("dse_notification_no_text", R.string.dse_notification_no_text),
    ACCELERATION_GOOD("dse_notification_acceleration_good", R.string.dse_notification_acceleration_good),
    ACCELERATION_BAD("dse_notification_acceleration_bad", R.string.dse_notification_acceleration_bad),
    INERTIA_GOOD_GAS_BRAKE("dse_notification_inertia_goodgasbrake", R.string.dse_notification_inertia_goodgasbrake),
    INERTIA_BAD_GAS_BRAKE("dse_notification_inertia_badgasbrake", R.string.dse_notification_inertia_badgasbrake),
    INERTIA_GOOD_GAS_GAS("dse_notification_inertia_goodgasgas", R.string.dse_notification_inertia_goodgasgas),
    PECC_ENABLED("dse_notification_pecc_enabled", R.string.dse_notification_pecc_enabled),
    PECC_DISABLED("dse_notification_pecc_disabled", R.string.dse_notification_pecc_disabled),
    STOP_GOOD("dse_notification_stop_good", R.string.dse_notification_stop_good),
    STOP_BAD("dse_notification_stop_bad", R.string.dse_notification_stop_bad),
    STOP_PANIC("dse_notification_stop_panic", R.string.dse_notification_stop_panic),
    RPM_GOOD("dse_notification_rpm_good", R.string.dse_notification_rpm_good),
    RPM_BAD_HIGH("dse_notification_rpm_badhigh", R.string.dse_notification_rpm_badhigh),
    RPM_BAD_LOW("dse_notification_rpm_badlow", R.string.dse_notification_rpm_badlow),
    RPM_GSI_FAULT("dse_notification_rpm_gsifault", R.string.dse_notification_rpm_gsifault),
    AUXILIARY_BRAKE_GOOD("dse_notification_auxiliarybrake_good", R.string.dse_notification_auxiliarybrake_good),
    AUXILIARY_BRAKE_BAD("dse_notification_auxiliarybrake_bad", R.string.dse_notification_auxiliarybrake_bad),
    AUXILIARY_BRAKE_DISABLED_TEMP("dse_notification_auxiliarybrake_disabledtemp", R.string.dse_notification_auxiliarybrake_disabledtemp),
    AUXILIARY_BRAKE_DISABLED_MASS("dse_notification_auxiliarybrake_disabledmass", R.string.dse_notification_auxiliarybrake_disabledmass),
    TIRE_SAVING_BAD("dse_notification_tiresaving_bad", R.string.dse_notification_tiresaving_bad),
    ECO_SWITCH_ENABLED("dse_notification_ecoswitch_enabled", R.string.dse_notification_ecoswitch_enabled),
    ECO_SWITCH_DISABLED("dse_notification_ecoswitch_disabled", R.string.dse_notification_ecoswitch_disabled),
    LANE_DEPARTURE_ENABLED("dse_notification_lanedeparture_enabled",R.string.dse_notification_lanedeparture_enabled),
    LANE_DEPARTURE_DISABLED("dse_notification_lanedeparture_disabled",R.string.dse_notification_lanedeparture_disabled),
    LANE_DEPARTURE_TRIGGERED("dse_notification_lanedeparture_triggered",R.string.dse_notification_lanedeparture_triggered),
    AEBS_ENABLED("dse_notification_aebs_enabled",R.string.dse_notification_aebs_enabled),
    AEBS_DISABLED("dse_notification_aebs_disabled",R.string.dse_notification_aebs_disabled),
    AEBS_TRIGGERED("dse_notification_aebs_triggered",R.string.dse_notification_aebs_triggered),
    ADAPTIVE_CRUISE_ENABLED("dse_notification_adaptivecruise_enabled",R.string.dse_notification_adaptivecruise_enabled),
    ADAPTIVE_CRUISE_DISABLED("dse_notification_adaptivecruise_disabled",R.string.dse_notification_adaptivecruise_disabled),
    //other bads
    HANDBRAKE_BAD("dse_notification_handbrake_bad", R.string.dse_notification_handbrake_bad),
    HARSH_BRAKING_BAD("dse_notification_harshbraking_bad", R.string.dse_notification_harshbraking_bad),
    HARSH_STEERING_BAD("dse_notification_harshsteering_bad", R.string.dse_notification_harshsteering_bad),
    SAFE_DISTANCE_BAD("dse_notification_safedistance_bad", R.string.dse_notification_safedistance_bad),
    STABILITY_BAD("dse_notification_stability_bad", R.string.dse_notification_stability_bad),
    TIRE_SAFETY_BAD("dse_notification_tiresafety_bad", R.string.dse_notification_tiresafety_bad),
    DAS_WARNING("dse_notification_das_warning", R.string.dse_notification_das_warning),
    DAS_STOP("dse_notification_das_stop", R.string.dse_notification_das_stop),

    //trip notifications
    TRIP_INFO("dse_notification_trip_info", -1),
    TRIP_START("dse_notification_trip_start", R.string.dse_notification_trip_start),
    TRIP_END("dse_notification_trip_end", R.string.dse_notification_trip_end),

    //instrument cluster notifications
    IC_NOTIFICATIONS_ON("dse_notification_ic_notifications_on", R.string.dse_notification_ic_notifications_on),
    IC_NOTIFICATIONS_OFF("dse_notification_ic_notifications_off", R.string.dse_notification_ic_notifications_off),
    DSE_OFF("dse_notification_dse_off",R.string.dse_notification_dse_off);


    /**
     * Builds a new array of these eleven entries on each call and checks membership, so the cost
     * is a short linear scan per call.
     */
    fun isGood(): Boolean = arrayOf(
        ACCELERATION_GOOD,
        INERTIA_GOOD_GAS_BRAKE,
        INERTIA_GOOD_GAS_GAS,
        PECC_ENABLED,
        STOP_GOOD,
        RPM_GOOD,
        AUXILIARY_BRAKE_GOOD,
        ECO_SWITCH_ENABLED,
        LANE_DEPARTURE_ENABLED,
        AEBS_ENABLED,
        ADAPTIVE_CRUISE_ENABLED
    ).contains(this)

    /**
     * These ten entries are the placeholder, the trip, instrument cluster and DSE-off entries,
     * STOP_PANIC and both auxiliary-brake disabled entries. None of them is in the isGood list, so
     * no entry is both good and ignored.
     */
    fun isToIgnore(): Boolean = arrayOf(
        NO_TEXT,
        TRIP_INFO,
        TRIP_START,
        TRIP_END,
        STOP_PANIC,
        AUXILIARY_BRAKE_DISABLED_MASS,
        AUXILIARY_BRAKE_DISABLED_TEMP,
        IC_NOTIFICATIONS_ON,
        IC_NOTIFICATIONS_OFF,
        DSE_OFF
    ).contains(this)

    companion object {
        // withDefault makes getValue return NO_TEXT for a missing key instead of throwing, though
        // plain get or [] still returns null. Every key here is distinct, so associateBy keeps one
        // entry per key.
        private val map = NotificationText.values().associateBy(NotificationText::value).withDefault { NO_TEXT }
        // Indexes by ordinal, so adding or reordering entries changes what an index means. There
        // are 44 entries, so 0 gives NO_TEXT, 43 gives DSE_OFF, and anything outside 0 to 43
        // throws ArrayIndexOutOfBoundsException.
        fun fromIndex(i: Int) = values()[i]
        // For example, "dse_notification_rpm_good" gives RPM_GOOD, while an unknown key gives
        // NO_TEXT, which isToIgnore then reports as one to skip.
        fun fromValue(value: String) = map.getValue(value)
    }
}
