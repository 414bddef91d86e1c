/*
 * Publishes signal descriptions on the gateway's info topic before the screen opens, connects the
 * gateway, and reaches trip info or the extended dashboard through the vehicle card. The rendered
 * text is checked with AppStart.describe and with shownText, which polls the view tree. Later
 * values go to the realtime topic and must appear on the screen that is already open. The trip
 * test checks section ordering by orderToShow, a folded section showing two signals and how an
 * invalid value shows. The dashboard test checks that a chosen widget survives leaving and
 * reopening the screen.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.dorvera.easyway.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.section_fragments.vehicle.VehicleSectionFragment;
import meltaren.reply.eu.section_fragments.vehicle.dashboard.ExtDashboardFragment;
import meltaren.reply.eu.section_fragments.vehicle.trip.TripInfoFragment;
import start.AppStart;

/**
 * The vehicle's trip info and extended dashboard from the home screen's vehicle card, against the gateway stand-in's RenroDex
 * signals (apart from HomeTest: after its connectivity-bar test in the same JVM the gateway's signals don't reach these screens).
 */
@RunWith(RobolectricTestRunner.class)
public class TripInfoTest extends KnownAccountSetup {
    /** A signal of the vehicle's extended dashboard as its gateway describes it. */
    private static String signal(String id, String name, String section, String unit, double value, boolean valid, int order) {
        // Locale.ROOT keeps the decimal point a dot, so the JSON stays valid whatever the default
        // locale. The double goes through %s, so 48 becomes "currentValue":48.0 and 1652342498
        // becomes 1.652342498E9, both valid JSON numbers.
        return String.format(Locale.ROOT, "{\"signalLocalizeId\":\"%s\",\"signalName\":\"%s\",\"sectionLocalizeId\":\"%s\","
                + "\"unitOfMeasure\":\"%s\",\"currentValue\":%s,\"minValue\":0,\"maxValue\":1000,\"isValid\":%b,\"orderToShow\":%d,"
                + "\"iconId\":0}", id, name, section, unit, value, valid, order);
    }

    /** The vehicle section's screen that button opens, with the current vehicle's gateway connected; gives that screen. */
    private static Fragment connectedVehicleSection(MainActivity[] main, int button) throws InterruptedException {
        // HomeTest.home fills main[0]. The vehicle card must open the vehicle section before the
        // button inside it can be tapped.
        Fragment host = HomeTest.home(main);
        gatewayConnected();
        assertEquals(VehicleSectionFragment.class, HomeTest.tap(host, R.id.secondary_button).getClass());
        return HomeTest.tap(host, button);
    }

    @Test
    public void theTripInfoShowsTheLastTripBySectionInTheSignalsOrder() throws InterruptedException {
        // Mission's signals are published in the order 1, 2, 0, so the expected on-screen order
        // (average speed, driving time, distance) comes from orderToShow, not from list position.
        GatewayStandIn.INSTANCE.publish("renrodex/v1/signals/info", "{\"signals\":[" + String.join(",",
                signal("ext_dash_id_start_trip", "Start", "ext_dash_start_trip", "", 1652342498, true, 0),
                signal("m_time", "Driving time", "ext_dash_mission", "min", 25, true, 1),
                signal("m_distance", "Distance", "ext_dash_mission", "km", 12, true, 2),
                signal("m_speed", "Average speed", "ext_dash_mission", "km/h", 48, true, 0),
                signal("d_stops", "Stops", "ext_dash_driver", "", 3, true, 0)) + "]}");
        MainActivity[] main = new MainActivity[1];
        Fragment trip = connectedVehicleSection(main, R.id.btn_trip_info);
        assertEquals(TripInfoFragment.class, trip.getClass());
        // a folded section shows its first two signals in their order
        assertTrue(AppStart.describe(main[0]), AppStart.waitFor(() ->
                AppStart.describe(main[0]).matches("(?s).*Mission.*Average speed.*Driving time.*Driver.*Stops.*")));
        assertFalse(AppStart.describe(main[0]).contains("Distance"));
        // the Mission header's expand button shows its third signal too
        ((ViewGroup) shownText(trip::requireView, "Mission").getParent()).getChildAt(1).performClick();
        assertTrue(AppStart.describe(main[0]), AppStart.waitFor(() ->
                AppStart.describe(main[0]).matches("(?s).*Mission.*Average speed.*Driving time.*Distance.*Driver.*")));
        // the gateway reports the distance as invalid: no value, greyed, in the preferred unit
        GatewayStandIn.INSTANCE.publish("renrodex/v1/signals/realtime",
                "{\"signals\":[{\"signalLocalizeId\":\"m_distance\",\"currentValue\":null,\"isValid\":false}]}");
        // An invalid update with a null value shows as "-- " followed by the unit.
        TextView distance = shownText(trip::requireView, "-- ");
        assertEquals(main[0].getColor(R.color.almostLightGrey), distance.getCurrentTextColor());
        assertTrue(AppStart.describe(main[0]).matches("(?s).*Driving time.*Distance.*-- .*Driver.*"));
    }

    /** The text view shown under view whose text starts with text, once it shows. */
    private static TextView shownText(java.util.function.Supplier<View> view, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        assertTrue(text, AppStart.waitFor(() -> {
            // The scan is repeated on every poll, so views created later are found. It does not
            // stop early, so the last shown match wins.
            for (TextView shown : FidelityTest.find(view.get(), TextView.class, new ArrayList<>())) {
                if (shown.isShown() && String.valueOf(shown.getText()).startsWith(text)) found[0] = shown;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    @Test
    public void theExtendedDashboardKeepsTheChosenWidgetWithItsLiveValue() throws InterruptedException {
        GatewayStandIn.INSTANCE.publish("renrodex/v1/signals/info", "{\"signals\":[" + String.join(",",
                signal("speed", "Speed", "ext_dash_dashboard", "km/h", 0, true, 0),
                signal("battery", "Battery", "ext_dash_dashboard", "%", 80, true, 1)) + "]}");
        MainActivity[] main = new MainActivity[1];
        Fragment dashboard = connectedVehicleSection(main, R.id.btn_ext_dashboard);
        assertEquals(ExtDashboardFragment.class, dashboard.getClass());
        Fragment host = main[0].getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        // the add button lists the gateway's signals by name; the user picks the battery
        View add = FidelityTest.find(dashboard.requireView(), FloatingActionButton.class, new ArrayList<>()).get(0);
        assertTrue(AppStart.waitFor(add::isShown));
        add.performClick();
        ShadowLooper.idleMainLooper();
        // The signal chooser is the last fragment added to the host's child manager.
        DialogFragment choice = (DialogFragment) host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
        TextView battery = shownText(() -> choice.getDialog().getWindow().getDecorView(), "Battery");
        // The chooser lists Battery before Speed, although Speed has the lower orderToShow.
        assertTrue(AppStart.describe(main[0]).matches("(?s).*Battery.*Speed.*"));
        ((View) battery.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        shownText(dashboard::requireView, "Battery");
        // the choice is kept: the dashboard opened again shows the widget, and then the vehicle's live value
        NavHostFragment.findNavController(host).popBackStack();
        ShadowLooper.idleMainLooper();
        Fragment again = HomeTest.tap(host, R.id.btn_ext_dashboard);
        shownText(again::requireView, "Battery");
        // The live value is published only after the widget shows on the reopened screen, so "57
        // %" proves that the realtime update reached it.
        GatewayStandIn.INSTANCE.publish("renrodex/v1/signals/realtime",
                "{\"signals\":[{\"signalLocalizeId\":\"battery\",\"currentValue\":57,\"isValid\":true}]}");
        shownText(again::requireView, "57 %");
    }
}
