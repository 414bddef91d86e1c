/*
 * Supplies the lookup table that links on-screen view ids to the title and description strings of
 * their help entries. getHelpItems builds a new map on each call, keyed by view id. Most values
 * are a HelpManager.HelpTag made of two floats followed by a title string id and a description
 * string id. A few view ids appear on more than one screen; each of these maps instead to an inner
 * map keyed by fragment id, whose values are the HelpTags. Anyone reading the result must
 * therefore check which kind of value an entry holds before using it.
 */
package meltaren.reply.help.utils;

import com.dorvera.easyway.R;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

import meltaren.reply.eu.SUPApplication;

/**
 * Holds no fields of its own; all the data lives in the map that getHelpItems returns. Many
 * entries reuse one title and description pair. mission_duration, error_message and
 * help_fake_notification_text all show the DSE info box text. Each fake_help_ or help_fake_ score
 * id shares its strings with the matching dse_tabbed_card_ id where one exists. btn_roof_close and
 * btn_roof_open have different titles but one description. btn_autostop and btn_duration show
 * identical text.
 */
public final class HelpScreenItems extends ColorProvider {

    /**
     * The value type is Object because entries mix HelpTag with Map<Integer, HelpTag>. For
     * example, R.id.btn_on_off gives a HelpTag directly. R.id.btn_toggle gives an inner map, and
     * that map's R.id.fragment_cooler entry gives the cooler button's tag, while
     * R.id.fragment_heater gives the heater one. R.id.sched_duration_label has inner entries only
     * for the heater and cooler fragments, so a ventilation fragment id looked up there gives
     * null. Keys are int resource ids boxed to Integer, and any id not in the table also gives
     * null from get.
     */
    public Map<Integer, Object> getHelpItems() {
        // The whole map is rebuilt on every call, so the two ScreenUtils.isPortrait checks run
        // again with the application context each time. The btn_close_all and btn_open_all entries
        // therefore follow the orientation at the moment of the call: in portrait their second
        // float is 0, and in landscape it is -0.05f and 0.05f. Most other tags pass 0f, 0f as the
        // floats; animation_view passes -0.25f as the second. help_btn carries -1 in place of both
        // string ids. Kotlin mapOf keeps the order in which the pairs are listed.
        return MapsKt.mapOf(
                // GENERAL
                TuplesKt.to(R.id.help_btn, new HelpManager.HelpTag(0f, 0f, -1, -1)),
                TuplesKt.to(R.id.toolbar_btn_menu, new HelpManager.HelpTag(0f, 0f, R.string.help_title_menu, R.string.help_desc_menu)),

                TuplesKt.to(R.id.low_battery_error, new HelpManager.HelpTag(0f, 0f, R.string.help_title_low_battery, R.string.help_desc_low_battery)),
                //End GENERAL

                //DSE
                TuplesKt.to(R.id.btn_dse, new HelpManager.HelpTag(0f, 0f, R.string.help_title_dse, R.string.help_desc_dse)),
                TuplesKt.to(R.id.dseWidget, new HelpManager.HelpTag(0f, 0f, R.string.help_title_dse, R.string.help_desc_dse)),

                TuplesKt.to(R.id.btn_vehicle, new HelpManager.HelpTag(0f, 0f, R.string.help_title_vehicle, R.string.help_desc_vehicle)),
                TuplesKt.to(R.id.btn_alexa, new HelpManager.HelpTag(0f, 0f, R.string.help_title_dranoBex, R.string.help_desc_dranoBex)),
                TuplesKt.to(R.id.btn_cabin, new HelpManager.HelpTag(0f, 0f, R.string.help_title_cabin, R.string.help_desc_cabin)),
                TuplesKt.to(R.id.btn_my_app, new HelpManager.HelpTag(0f, 0f, R.string.help_title_myApp, R.string.help_desc_myApp)),
                TuplesKt.to(R.id.btn_ans, new HelpManager.HelpTag(0f, 0f, R.string.help_title_ans, R.string.help_desc_ans)),
                TuplesKt.to(R.id.btn_ras, new HelpManager.HelpTag(0f, 0f, R.string.help_title_ras, R.string.help_desc_ras)),
                TuplesKt.to(R.id.btn_ras_un, new HelpManager.HelpTag(0f, 0f, R.string.help_title_ras_unattended, R.string.help_desc_ras_unattended)),
                TuplesKt.to(R.id.btn_user_manual, new HelpManager.HelpTag(0f, 0f, R.string.help_title_user_manual, R.string.help_desc_user_manual)),

                TuplesKt.to(R.id.btn_vehicle_info, new HelpManager.HelpTag(0f, 0f, R.string.help_title_vehicle_info, R.string.help_desc_vehicle_info)),
                TuplesKt.to(R.id.btn_lock, new HelpManager.HelpTag(0f, 0f, R.string.help_title_lock, R.string.help_desc_lock)),
                TuplesKt.to(R.id.btn_windows_and_roof, new HelpManager.HelpTag(0f, 0f, R.string.help_title_windows, R.string.help_desc_windows)),
                TuplesKt.to(R.id.btn_lights, new HelpManager.HelpTag(0f, 0f, R.string.help_title_lights, R.string.help_desc_lights)),
                TuplesKt.to(R.id.btn_media, new HelpManager.HelpTag(0f, 0f, R.string.help_title_media, R.string.help_desc_media)),
                TuplesKt.to(R.id.btn_vent, new HelpManager.HelpTag(0f, 0f, R.string.help_title_vent, R.string.help_desc_vent)),
                TuplesKt.to(R.id.btn_heater, new HelpManager.HelpTag(0f, 0f, R.string.help_title_heater, R.string.help_desc_heater)),
                TuplesKt.to(R.id.btn_cooler, new HelpManager.HelpTag(0f, 0f, R.string.help_title_cooler, R.string.help_desc_cooler)),

                TuplesKt.to(R.id.mission_duration, new HelpManager.HelpTag(0f, 0f, R.string.help_title_dse_info_box, R.string.help_desc_dse_info_box)),

                TuplesKt.to(R.id.error_message, new HelpManager.HelpTag(0f, 0f, R.string.help_title_dse_info_box, R.string.help_desc_dse_info_box)),
                TuplesKt.to(R.id.help_fake_notification_text, new HelpManager.HelpTag(0f, 0f, R.string.help_title_dse_info_box, R.string.help_desc_dse_info_box)),

                TuplesKt.to(R.id.help_fake_fuel, new HelpManager.HelpTag(0f, 0f, R.string.help_title_fuel_score, R.string.help_desc_fuel_score)),
                TuplesKt.to(R.id.fake_help_acceleration, new HelpManager.HelpTag(0f, 0f, R.string.help_title_accel_score, R.string.help_desc_accel_score)),
                TuplesKt.to(R.id.fake_help_deceleration, new HelpManager.HelpTag(0f, 0f, R.string.help_title_decel_score, R.string.help_desc_decel_score)),
                TuplesKt.to(R.id.fake_help_inertia, new HelpManager.HelpTag(0f, 0f, R.string.help_title_inertia_score, R.string.help_desc_inertia_score)),
                TuplesKt.to(R.id.fake_help_engine, new HelpManager.HelpTag(0f, 0f, R.string.help_title_engine_score, R.string.help_desc_engine_score)),
                TuplesKt.to(R.id.fake_help_stop, new HelpManager.HelpTag(0f, 0f, R.string.help_title_stop_score, R.string.help_desc_stop_score)),
                TuplesKt.to(R.id.help_fake_vehicle, new HelpManager.HelpTag(0f, 0f, R.string.help_title_vehicle_score, R.string.help_desc_vehicle_score)),
                TuplesKt.to(R.id.help_fake_brake_pads, new HelpManager.HelpTag(0f, 0f, R.string.help_title_pads_score, R.string.help_desc_pads_score)),
                TuplesKt.to(R.id.help_fake_index_tires, new HelpManager.HelpTag(0f, 0f, R.string.help_title_tires_score, R.string.help_desc_tires_score)),
                TuplesKt.to(R.id.help_fake_safe_drive, new HelpManager.HelpTag(0f, 0f, R.string.help_title_safety_score, R.string.help_desc_safety_score)),

                TuplesKt.to(R.id.last_mission, new HelpManager.HelpTag(0f, 0f, R.string.help_title_last_mission_button, R.string.help_desc_last_mission_button)),
                TuplesKt.to(R.id.reset_mission, new HelpManager.HelpTag(0f, 0f, R.string.help_title_reset_button, R.string.help_desc_reset_button)),
                TuplesKt.to(R.id.switch_eco, new HelpManager.HelpTag(0f, 0f, R.string.help_title_eco_button, R.string.help_desc_eco_button)),

                //Dse record
                TuplesKt.to(R.id.dse_tabbed_card_fuel, new HelpManager.HelpTag(0f, 0f, R.string.help_title_fuel_score, R.string.help_desc_fuel_score)),
                TuplesKt.to(R.id.dse_tabbed_card_vehicle, new HelpManager.HelpTag(0f, 0f, R.string.help_title_vehicle_score, R.string.help_desc_vehicle_score)),
                TuplesKt.to(R.id.dse_tabbed_card_safety, new HelpManager.HelpTag(0f, 0f, R.string.help_title_safety_score, R.string.help_desc_safety_score)),

                TuplesKt.to(R.id.dse_tabbed_card_accel, new HelpManager.HelpTag(0f, 0f, R.string.help_title_accel_score, R.string.help_desc_accel_score)),
                TuplesKt.to(R.id.dse_tabbed_card_decel, new HelpManager.HelpTag(0f, 0f, R.string.help_title_decel_score, R.string.help_desc_decel_score)),
                TuplesKt.to(R.id.dse_tabbed_card_engine, new HelpManager.HelpTag(0f, 0f, R.string.help_title_engine_score, R.string.help_desc_engine_score)),
                TuplesKt.to(R.id.last_mission_details, new HelpManager.HelpTag(0f, 0f, R.string.help_title_last_mission_details, R.string.help_desc_last_mission_details)),
                // END DSE

                // RAS
                TuplesKt.to(R.id.step1, new HelpManager.HelpTag(0f, 0f, R.string.help_title_step_1, R.string.help_desc_step_1)),
                TuplesKt.to(R.id.step2, new HelpManager.HelpTag(0f, 0f, R.string.help_title_step_2, R.string.help_desc_step_2)),
                TuplesKt.to(R.id.step3, new HelpManager.HelpTag(0f, 0f, R.string.help_title_step_3, R.string.help_desc_step_3)),
                TuplesKt.to(R.id.step4, new HelpManager.HelpTag(0f, 0f, R.string.help_title_step_4, R.string.help_desc_step_4)),
                TuplesKt.to(R.id.step5, new HelpManager.HelpTag(0f, 0f, R.string.help_title_step_5, R.string.help_desc_step_5)),


                TuplesKt.to(R.id.btn_start_session, new HelpManager.HelpTag(0f, 0f, R.string.help_title_start_ras_button, R.string.help_desc_start_ras_button)),
                TuplesKt.to(R.id.animation_view, new HelpManager.HelpTag(0f, -0.25f, R.string.help_title_ras_active, R.string.help_desc_ras_active)),
                TuplesKt.to(R.id.btn_abort_session, new HelpManager.HelpTag(0f, 0f, R.string.help_title_ras_abort_button, R.string.help_desc_ras_abort_button)),

                TuplesKt.to(R.id.ras_job_running, new HelpManager.HelpTag(0f, 0f, R.string.help_title_job_running, R.string.help_desc_job_running)),
                TuplesKt.to(R.id.ras_job_failed, new HelpManager.HelpTag(0f, 0f, R.string.help_title_job_failed, R.string.help_desc_job_failed)),
                TuplesKt.to(R.id.ras_job_finished, new HelpManager.HelpTag(0f, 0f, R.string.help_title_job_finished, R.string.help_desc_job_finished)),
                // END RAS

                // START VEHICLE INFO
                TuplesKt.to(R.id.btn_roof_close, new HelpManager.HelpTag(0f, 0f, R.string.help_title_roof_up, R.string.help_desc_roof)),
                TuplesKt.to(R.id.btn_roof_open, new HelpManager.HelpTag(0f, 0f, R.string.help_title_roof_down, R.string.help_desc_roof)),

                TuplesKt.to(R.id.btn_left_window, new HelpManager.HelpTag(0f, 0f, R.string.help_title_left_window, R.string.help_desc_left_window)),
                TuplesKt.to(R.id.btn_right_window, new HelpManager.HelpTag(0f, 0f, R.string.help_title_right_window, R.string.help_desc_right_window)),
                TuplesKt.to(R.id.btn_close_all,
                        new HelpManager.HelpTag(0, ScreenUtils.isPortrait(SUPApplication.Companion.getAppContext()) ? 0 : -0.05f, R.string.help_title_close_all_button, R.string.help_desc_close_all_button)),
                TuplesKt.to(R.id.btn_open_all, new HelpManager.HelpTag(0, ScreenUtils.isPortrait(SUPApplication.Companion.getAppContext()) ? 0 : 0.05f, R.string.help_title_open_all_button, R.string.help_desc_open_all_button)),
                TuplesKt.to(R.id.external_temp, new HelpManager.HelpTag(0f, 0f, R.string.help_title_external_temp, R.string.help_desc_external_temp)),
                TuplesKt.to(R.id.external_temp, new HelpManager.HelpTag(-0.05f, 0f, R.string.help_title_external_temp, R.string.help_desc_external_temp)),

                TuplesKt.to(R.id.btn_autostop, new HelpManager.HelpTag(0f, 0f, R.string.help_title_autostop_duration, R.string.help_desc_autostop_duration)),
                // VEHICLE INFO

                // CABIN
                TuplesKt.to(R.id.btn_toggle_lock, new HelpManager.HelpTag(0f, 0f, R.string.help_title_lock_button, R.string.help_desc_lock_button)),

                TuplesKt.to(R.id.lbl_temperature, new HelpManager.HelpTag(0f, 0f, R.string.help_title_set_temperature, R.string.help_desc_set_temperature)),

                TuplesKt.to(R.id.btn_toggle_main_red, new HelpManager.HelpTag(0f, 0f, R.string.help_title_main_light, R.string.help_desc_main_light)),
                TuplesKt.to(R.id.btn_toggle_ambience_white, new HelpManager.HelpTag(0f, 0f, R.string.help_title_ambience_light, R.string.help_desc_ambience_light)),

                TuplesKt.to(R.id.cabin_ambient_lights_container, new HelpManager.HelpTag(0f, 0f, R.string.help_title_dimming, R.string.help_desc_dimming)),
                TuplesKt.to(R.id.cabin_main_lights_container, new HelpManager.HelpTag(0f, 0f, R.string.help_title_dimming, R.string.help_desc_dimming)),
                // CABIN

                // START MEDIA FRAGMENT
                TuplesKt.to(R.id.btn_on_off, new HelpManager.HelpTag(0f, 0f, R.string.help_title_media_on_button, R.string.help_desc_media_on_button)),
                TuplesKt.to(R.id.btn_volume_mute, new HelpManager.HelpTag(0f, 0f, R.string.help_title_mute_button, R.string.help_desc_mute_button)),
                TuplesKt.to(R.id.volume_bar, new HelpManager.HelpTag(0f, 0f, R.string.help_title_volume_slider, R.string.help_desc_volume_slider)),
                TuplesKt.to(R.id.lbl_volume, new HelpManager.HelpTag(0f, 0f, R.string.help_title_volume_slider, R.string.help_desc_volume_slider)),
                TuplesKt.to(R.id.btn_source, new HelpManager.HelpTag(0f, 0f, R.string.help_title_source, R.string.help_desc_source)),
                TuplesKt.to(R.id.lbl_station, new HelpManager.HelpTag(0f, 0f, R.string.help_title_station, R.string.help_desc_station)),
                TuplesKt.to(R.id.lbl_media_info, new HelpManager.HelpTag(0f, 0f, R.string.help_title_media_infobox, R.string.help_desc_media_infobox)),
                // END MEDIA FRAGMENT

                // start VENTILATION FRAGMENT
                TuplesKt.to(R.id.btn_toggle, MapsKt.mapOf(
                        TuplesKt.to(R.id.fragment_ventilation, new HelpManager.HelpTag(0f, 0f, R.string.help_title_ventilation_button, R.string.help_desc_ventilation_button)),
                        TuplesKt.to(R.id.fragment_cooler, new HelpManager.HelpTag(0f, 0f, R.string.help_title_cooler_button, R.string.help_desc_cooler_button)),
                        TuplesKt.to(R.id.fragment_heater, new HelpManager.HelpTag(0f, 0f, R.string.help_title_heater_button, R.string.help_desc_heater_button))
                )),
                TuplesKt.to(R.id.sched_duration_label, MapsKt.mapOf(
                        TuplesKt.to(R.id.fragment_heater, new HelpManager.HelpTag(0f, 0f, R.string.help_title_schedule_duration, R.string.help_desc_schedule_duration_heater)),
                        TuplesKt.to(R.id.fragment_cooler, new HelpManager.HelpTag(0f, 0f, R.string.help_title_schedule_duration, R.string.help_desc_schedule_duration_cooler))
                )),
                TuplesKt.to(R.id.schedule_label_heater, new HelpManager.HelpTag(0f, 0f, R.string.help_title_schedule_switch, R.string.help_desc_schedule_switch_heater)),
                TuplesKt.to(R.id.schedule_label_cooler, new HelpManager.HelpTag(0f, 0f, R.string.help_title_schedule_switch, R.string.help_desc_schedule_switch_cooler)),
                // END VENTILATION FRAGMENT

                // LOGIN
                TuplesKt.to(R.id.do_login, new HelpManager.HelpTag(0f, 0f, R.string.help_title_login, R.string.help_desc_login)),
                TuplesKt.to(R.id.do_registration, new HelpManager.HelpTag(0f, 0f, R.string.help_title_registration, R.string.help_desc_registration)),

                // TURN all off
                TuplesKt.to(R.id.btn_all_off, new HelpManager.HelpTag(0f, 0f, R.string.help_title_turnOff, R.string.help_desc_turnOff)),

                // set timespan
                TuplesKt.to(R.id.help_tag_schedule_date, new HelpManager.HelpTag(0f, 0f, R.string.help_title_schedule_date, R.string.help_desc_schedule_date)),
                TuplesKt.to(R.id.btn_duration, new HelpManager.HelpTag(0f, 0f, R.string.help_title_autostop_duration, R.string.help_desc_autostop_duration))
        );
    }
}
