package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.dorvera.easyway.R;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.HvacScheduleActivity;
import meltaren.reply.eu.section_fragments.bed_module.cabin.CoolerSectionFragment;
import meltaren.reply.eu.section_fragments.bed_module.cabin.DoorsSectionFragment;
import meltaren.reply.eu.section_fragments.bed_module.cabin.HeaterSectionFragment;
import meltaren.reply.eu.section_fragments.bed_module.cabin.LightsSectionFragment;
import meltaren.reply.eu.section_fragments.bed_module.cabin.MediaSectionFragment;
import meltaren.reply.eu.section_fragments.bed_module.cabin.VentSectionFragment;
import meltaren.reply.eu.section_fragments.bed_module.cabin.WindowsSectionFragment;
import start.AppStart;

/** The cabin controls of a connected vehicle, from the home screen's cabin card, against the gateway stand-in's bed module. */
@RunWith(RobolectricTestRunner.class)
public class CabinTest extends KnownAccountSetup {
    @Before
    public void bedModuleRunning() {
        GatewayStandIn.INSTANCE.setBedModuleRunning(true);
    }

    /** The user leaves the cabin for the home screen, which ends the control's status stream. */
    @After
    public void leaveTheCabin() {
        if (MAIN[0] != null) {
            NavController nav = NavHostFragment.findNavController(MAIN[0].getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment));
            while (nav.popBackStack()) {
                ShadowLooper.idleMainLooper();
            }
            MAIN[0] = null;
        }
    }

    private static final MainActivity[] MAIN = new MainActivity[1];

    /** The cabin section of the connected current vehicle, with its buttons drawn from the bed module's configuration; gives the nav host. */
    private static Fragment cabin(int shown) throws InterruptedException {
        Fragment host = connectedHome(MAIN);
        HomeTest.tap(host, R.id.primary_button);
        assertTrue(AppStart.waitFor(() -> HomeTest.tapTarget(host, shown) != null));
        return host;
    }

    /** The control that the cabin section's button opens, once it shows what the bed module's status stream sent. */
    private static View control(int button, Class<?> section, int id, java.util.function.Predicate<View> ready) throws InterruptedException {
        Fragment host = cabin(button);
        Fragment control = HomeTest.tap(host, button);
        assertEquals(section, control.getClass());
        View view = control.requireView().findViewById(id);
        assertTrue(AppStart.waitFor(() -> ready.test(view)));
        return control.requireView();
    }

    /** The bed module's state that the stand-in last sent on a status stream. */
    private static JSONObject state(String stream) {
        try {
            return new JSONObject(GatewayStandIn.INSTANCE.getResources().get("bedmodule/" + stream));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theCabinSectionOpensEachControl() throws InterruptedException {
        Fragment host = cabin(R.id.btn_cooler);
        int[] buttons = {R.id.btn_lock, R.id.btn_windows_and_roof, R.id.btn_lights, R.id.btn_media, R.id.btn_vent, R.id.btn_heater, R.id.btn_cooler};
        Class<?>[] sections = {DoorsSectionFragment.class, WindowsSectionFragment.class, LightsSectionFragment.class, MediaSectionFragment.class,
                VentSectionFragment.class, HeaterSectionFragment.class, CoolerSectionFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(sections[i], HomeTest.tap(host, buttons[i]).getClass());
            NavHostFragment.findNavController(host).popBackStack();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theDoorsUnlockOnALongPress() throws InterruptedException {
        View doors = control(R.id.btn_lock, DoorsSectionFragment.class, R.id.lbl_status,
                v -> "Locked".contentEquals(((TextView) v).getText()));
        doors.findViewById(R.id.btn_toggle_lock).performLongClick();
        assertTrue(text(doors, R.id.lbl_status), AppStart.waitFor(() -> "Unlocked".equals(text(doors, R.id.lbl_status))));
    }

    @Test
    public void theMainLightsSwitchOnAndDimWhileHeld() throws InterruptedException {
        View lights = control(R.id.btn_lights, LightsSectionFragment.class, R.id.btn_toggle_main_red, View::isEnabled);
        View brighter = lights.findViewById(R.id.cabin_main_lights_container).findViewById(R.id.btn_red_increase);
        lights.findViewById(R.id.btn_toggle_main_red).performClick();
        assertTrue(AppStart.waitFor(brighter::isEnabled));
        assertEquals("ON", state("LightsStatus").optJSONObject("main").optString("status"));
        long now = SystemClock.uptimeMillis();
        brighter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(AppStart.waitFor(() -> state("LightsStatus").optJSONObject("main").optInt("value") > 51));
        brighter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void theMediaSwitchesOnChangesSourceAndVolume() throws InterruptedException {
        View media = control(R.id.btn_media, MediaSectionFragment.class, R.id.btn_on_off, View::isEnabled);
        media.findViewById(R.id.btn_on_off).performClick();
        assertTrue(AppStart.waitFor(() -> "Radio 1".equals(text(media, R.id.lbl_media_info))));
        media.findViewById(R.id.btn_source).performClick();
        assertTrue(AppStart.waitFor(() -> "am".equals(text(media.findViewById(R.id.btn_source), R.id.btn_label))));
        media.findViewById(R.id.btn_volume_up).performClick();
        assertTrue(AppStart.waitFor(() -> state("MediaStatus").optInt("volume") == 11));
    }

    @Test
    public void theWindowsOpenAllWithTheRoofOfTheConfiguration() throws InterruptedException {
        View windows = control(R.id.btn_windows_and_roof, WindowsSectionFragment.class, R.id.btn_open_all, View::isEnabled);
        assertEquals(View.VISIBLE, windows.findViewById(R.id.btn_roof_open).getVisibility());
        windows.findViewById(R.id.btn_open_all).performClick();
        assertTrue(AppStart.waitFor(() -> "OPEN".equals(state("WindowsStatus").optString("roof"))));
        assertTrue(windows.findViewById(R.id.btn_roof_close).isEnabled());
        // the left window closes while its upper half is held, and stops when the screen takes the touch away
        View up = windows.findViewById(R.id.btn_left_window).findViewById(R.id.btn_up);
        long now = SystemClock.uptimeMillis();
        up.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(AppStart.waitFor(() -> "CLOSE".equals(state("WindowsStatus").optString("left"))));
        up.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertTrue(AppStart.waitFor(() -> "STOP".equals(state("WindowsStatus").optString("left"))));
    }

    @Test
    public void theVentilationRunsWithItsAutoStopTime() throws InterruptedException {
        View vent = control(R.id.btn_vent, VentSectionFragment.class, R.id.btn_toggle, View::isEnabled);
        assertTrue(text(vent, R.id.lbl_ext_temp), !text(vent, R.id.lbl_ext_temp).contains("--"));
        vent.findViewById(R.id.btn_toggle).performClick();
        assertTrue(AppStart.waitFor(() -> state("VentilationStatus").optBoolean("isON")));
        assertTrue(text(vent, R.id.duration_label), AppStart.waitFor(() -> text(vent, R.id.duration_label).matches("\\d\\d:\\d\\d")));
    }

    @Test
    public void theCoolerRunsAtARaisedTemperature() throws InterruptedException {
        View cooler = control(R.id.btn_cooler, CoolerSectionFragment.class, R.id.btn_toggle, View::isEnabled);
        cooler.findViewById(R.id.btn_toggle).performClick();
        assertTrue(AppStart.waitFor(() -> state("CoolerStatus").optBoolean("isON")));
        // the cooler shows itself on (its auto stop time) before the user raises the temperature
        assertTrue(AppStart.waitFor(() -> cooler.findViewById(R.id.btn_plus).isEnabled() && text(cooler, R.id.duration_label).matches("\\d\\d:\\d\\d")));
        String before = text(cooler, R.id.lbl_temperature);
        cooler.findViewById(R.id.btn_plus).performClick();
        assertTrue(before, !before.equals(text(cooler, R.id.lbl_temperature)));
        assertTrue(AppStart.waitFor(() -> state("CoolerStatus").optDouble("desiredTemperature") == 21.0));
    }

    @Test
    public void theDoorsShowTheRetryWhileTheBedModuleIsDown() throws InterruptedException {
        GatewayStandIn.INSTANCE.setBedModuleRunning(false);
        View doors = control(R.id.btn_lock, DoorsSectionFragment.class, R.id.lbl_status,
                v -> "Cabin lock doors retry error.".contentEquals(((TextView) v).getText()));
        assertTrue(!doors.findViewById(R.id.btn_toggle_lock).isEnabled());
    }

    @Test
    public void theHeaterSavesAScheduleAndShowsIt() throws InterruptedException {
        View heater = control(R.id.btn_heater, HeaterSectionFragment.class, R.id.btn_toggle, View::isEnabled);
        heater.findViewById(R.id.sched_duration_label).performClick();
        Intent planning = shadowOf(MAIN[0]).getNextStartedActivityForResult().intent;
        HvacScheduleActivity plan = Robolectric.buildActivity(HvacScheduleActivity.class, planning).setup().get();
        // the user picks the start's minute
        ((NumberPicker) plan.findViewById(R.id.minutes_picker)).setValue(30);
        plan.findViewById(R.id.btn_duration).performClick();
        ShadowLooper.idleMainLooper();
        Fragment picker = plan.getSupportFragmentManager().findFragmentByTag("dialogs.AutoStopTimePicker.AUTO_STOP_TIME_PICKER_TAG");
        ((AlertDialog) ((androidx.fragment.app.DialogFragment) picker).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String planned = String.valueOf(((TextView) plan.findViewById(R.id.sched_duration_label)).getText());
        assertTrue(planned, planned.matches("\\d+ h \\d+ min"));
        plan.findViewById(R.id.btn_save).performClick();
        shadowOf(MAIN[0]).receiveResult(planning, shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        assertTrue(AppStart.waitFor(() -> state("HeaterStatus").optInt("scheduleDuration") > 0));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(state("HeaterStatus").optLong("scheduleTimestamp") * 1000L);
        assertEquals(30, start.get(Calendar.MINUTE));
        assertTrue(AppStart.waitFor(() -> ((android.widget.CompoundButton) heater.findViewById(R.id.switch_schedule)).isChecked()));
        assertTrue(text(heater, R.id.sched_duration_label), text(heater, R.id.sched_duration_label).matches("(?s).*\\| \\d+ h \\d+ min"));
    }
}
