/*
 * Tests the driving-style recap opened from the home's DSE widget. Before each test the known
 * account gets a driver card, and static helpers fill the back-end's scores and fidelity campaign
 * and build the gateway's JSON: the apps status and the DSE engine output. recap opens the screen,
 * optionally after publishing the apps status and connecting the gateway. row and items read the
 * recap's RecyclerView through its GroupAdapter by item type, so no layout is needed.
 * DseHistoryTest and others reuse DRIVER_CARD, engineOutput, texts, row, member and container.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.xwray.groupie.GroupAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dse.recap2.FidelityJoinItem;
import app.dse.recap2.FidelityLevelItem;
import app.dse.recap2.LastScoreItem;
import app.dse.recap2.LastTripItem;
import app.dse.recap2.PointsBalanceItem;
import app.dse.recap2.RealTimeItem;
import app.dse.recap2.TipItem;
import app.dse.recap2.WarningItem;
import backend.BackendServer;
import com.dorvera.easyway.R;
import gatewaystandin.GatewayStandIn;
import kotlin.Pair;
import meltaren.reply.eu.enums.dse.recap_tips.NegativeFuelTips;
import meltaren.reply.eu.section_fragments.dse.DSEContainerFragment;
import meltaren.reply.eu.section_fragments.dse.recap.DseRecapFragment;
import start.AppStart;

/** Driving-style evaluation from the home's DSE widget: the recap from the back-end's scores. */
@RunWith(RobolectricTestRunner.class)
public class DseTest extends KnownAccountSetup {
    /**
     * The same id keys the back-end's scores and appears in the gateway's apps status, so both
     * sides refer to one card.
     */
    static final String DRIVER_CARD = "DC-1";
    /**
     * Gateway topic for the apps status; republishing it changes the connected recap while it is
     * shown.
     */
    private static final String APPS = "vehicleapp/v1/apps/status";
    private static final String ECO_A = "dse/EngineOutput/EcoA/full";

    @Before
    public void driverCard() {
        AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).put("DriverCard", DRIVER_CARD);
    }

    /** The back-end's scores of the driver card: the last two days and the week, with the tips' ids. */
    private static void scores(int yesterday, int today, List<Integer> negativeFuelTips) {
        // The map holds the score fields in the order they are put, with day_1 as today and day_2
        // as yesterday.
        Map<String, Object> scores = new LinkedHashMap<>();
        scores.put("dsE_Score_day_2", yesterday);
        scores.put("dsE_Score_day_1", today);
        // The week score is fixed at 77, so only the two days vary between tests.
        scores.put("dsE_Score_week", 77);
        scores.put("tips_fuel_negative", negativeFuelTips);
        // The other tip lists are empty, so any tip the recap shows comes from negativeFuelTips.
        scores.put("tips_fuel_positive", Arrays.asList());
        scores.put("tips_safe_report", Arrays.asList());
        AppStart.BACKEND.getDseScores().put(DRIVER_CARD, scores);
    }

    /** The user signed up to Italy's fidelity club (levels at 100, 500 and 1000 points), with 320 points acquired, 20 used and 1500 km driven. */
    static void member() {
        // The country must be one the campaign covers, and clearing the campaigns leaves campaign
        // 1 as the only one.
        AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).put("Country", "IT");
        AppStart.BACKEND.getCampaigns().clear();
        BackendServer.Campaign campaign = new BackendServer.Campaign(1, List.of("IT"), List.of(new Pair<>("fidelity.cat.id.trucker", 100),
                new Pair<>("fidelity.cat.id.professional", 500), new Pair<>("fidelity.cat.id.expert", 1000)));
        // Subscribers map an email to its set of joined countries; putting IT here makes the user
        // a member.
        campaign.getSubscribers().put(SignInTest.EMAIL, new java.util.HashSet<>(List.of("IT")));
        AppStart.BACKEND.getCampaigns().put(1, campaign);
        // Points are keyed by (email, country) as {acquired, used, km}: 320, 20 and 1500.
        AppStart.BACKEND.getPoints().put(new Pair<>(SignInTest.EMAIL, "IT"), new int[] {320, 20, 1500});
    }

    /** The apps status that the vehicle's gateway reports: its driver card with the driver's consent, and the DSE service's configuration. */
    private static String apps(boolean consent, String dseConfig) {
        // consent is written as a bare JSON boolean and dseConfig as a string; for example
        // apps(true, "BASIC") gives "consent":true and "serviceConfigType":"BASIC".
        return "{\"dranoBex\":{\"enable\":true,\"vehicleType\":\"EDAILY\",\"vehMicAvailable\":false,\"driverCardAvailable\":true},"
                + "\"vehicleApp\":{\"vehicle\":\"EDAILY\",\"driverCard\":{\"id\":\"" + DRIVER_CARD + "\",\"consent\":" + consent + "}},"
                + "\"dse\":{\"serviceConfigType\":\"" + dseConfig + "\"}}";
    }

    private static String score(int value) {
        // Only the value varies; activity, benefit, weight and trend are fixed for every score.
        return "{\"value\":" + value + ",\"active\":true,\"benefit\":true,\"weight\":1.0,\"trend\":\"POSITIVE\"}";
    }

    /** The DSE engine's full output as the gateway sends it: the fuel, vehicle care and safety totals, and one value for each sub-index. */
    static String engineOutput(int fuel, int vehicle, int safety, int sub) {
        // One score object is reused for every sub-index. For example, engineOutput(81, 45, 90,
        // 62) gives a fuel total of 81, a vehicle care total of 45, a safety total of 90, and 62
        // for acceleration, inertia, stop approach, engine use and the rest.
        String s = score(sub);
        return "{\"trip\":{\"started\":true,\"ended\":false,\"valid\":true},"
                + "\"fuel\":{\"acceleration\":" + s + ",\"deceleration\":{\"inertia\":" + s + ",\"stopApproach\":" + s + ",\"total\":" + s + "},"
                + "\"engineUse\":{\"total\":" + s + "},\"total\":" + score(fuel) + "},"
                + "\"vehicleCare\":{\"auxiliaryBrake\":" + s + ",\"tireProtection\":" + s + ",\"total\":" + score(vehicle) + "},"
                + "\"safety\":{\"total\":" + score(safety) + "},"
                + "\"offboard\":{\"timeStart\":1000,\"timeCurrent\":4600,\"odometerStart\":0,\"odometerCurrent\":12345,"
                + "\"fuelConsumption_Diesel_L_100km\":9.5,\"fuelConsumption_Gas_Kg_100km\":0,\"fuelConsumption_EstimatedDiesel_L_100km\":9.5,"
                + "\"evaluatedMeters\":12345,\"evaluatedSamples\":3600},"
                + "\"currentNotification\":{\"text\":\"dse_notification_no_text\",\"icon\":\"NO_ICON\"},\"notificationCounters\":[]}";
    }

    /** The DSE recap opened from the home's widget; with apps, once the phone is on the current vehicle's Wi-Fi and its gateway reports them. */
    private static Fragment recap(String apps) throws InterruptedException {
        // The main screen is not needed here, so its array is dropped.
        Fragment host = HomeTest.home(new MainActivity[1]);
        // With null no apps status is published and no gateway is connected, so the recap shows
        // only the back-end's data.
        if (apps != null) {
            // The status is published before the connection, so the app finds it as soon as it
            // connects.
            GatewayStandIn.INSTANCE.publish(APPS, apps);
            gatewayConnected();
        }
        Fragment recap = HomeTest.tap(host, R.id.widgetDef);
        assertEquals(DseRecapFragment.class, recap.getClass());
        return recap;
    }

    /** The row that the recap's list makes for its first item of type (created and bound by the list's adapter), or null. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View row(Fragment recap, Class<?> type) {
        // The recap's first visible RecyclerView is its list.
        RecyclerView list = RegistrationTest.find(recap.requireView(), RecyclerView.class, new ArrayList<>()).get(0);
        GroupAdapter adapter = (GroupAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                // A new holder is created and bound on each call rather than read from the
                // laid-out children, so items off screen are found too and each call gives a new
                // view.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                // Idling runs the work that binding posts, such as filling charts, before the row
                // is read.
                ShadowLooper.idleMainLooper();
                return holder.itemView;
            }
        }
        // Null when the list has no item of the type yet, which the tests' wait conditions rely
        // on.
        return null;
    }

    /** The recap list's items of type. */
    @SuppressWarnings("rawtypes")
    private static <T> List<T> items(Fragment recap, Class<T> type) {
        RecyclerView list = RegistrationTest.find(recap.requireView(), RecyclerView.class, new ArrayList<>()).get(0);
        GroupAdapter adapter = (GroupAdapter) list.getAdapter();
        List<T> found = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only the items are read and nothing is bound, so counting warnings creates no views.
            if (type.isInstance(adapter.getItem(i))) {
                found.add(type.cast(adapter.getItem(i)));
            }
        }
        return found;
    }

    /** The texts that the text views under view show. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : RegistrationTest.find(view, TextView.class, new ArrayList<>())) {
            // String.valueOf turns a null text into "null" instead of failing; the order is the
            // order in which find walks the view tree.
            texts.add(String.valueOf(text.getText()));
        }
        return texts;
    }

    @Test
    public void theRecapShowsTheDriverCardsLastScoreAndItsWeekGraph() throws InterruptedException {
        // Yesterday 64, today 83, no tips; recap(null) leaves the gateway disconnected.
        scores(64, 83, Arrays.asList());
        Fragment recap = recap(null);
        assertTrue(AppStart.waitFor(() -> row(recap, LastScoreItem.class) != null && texts(row(recap, LastScoreItem.class)).contains("83")));
        // the card is associated: the "no driver card" label is hidden with its container
        assertEquals(View.GONE, ((View) row(recap, LastScoreItem.class).findViewById(R.id.lblNoDcAssociation).getParent()).getVisibility());
        // The week graph is the row's first LineChart; its first data set holds one entry per day,
        // with today last.
        LineChart week = RegistrationTest.find(row(recap, LastScoreItem.class), LineChart.class, new ArrayList<>()).get(0);
        List<k3.i_2> days = ((k3.k_2) week.getData().getDataSets().get(0)).getEntries();
        assertEquals(83f, days.get(days.size() - 1).getY(), 0f);
        assertEquals(64f, days.get(days.size() - 2).getY(), 0f);
        // the back-end has no month score: "--" stands for it
        List<String> last = texts(row(recap, LastScoreItem.class));
        // The texts come in view order, so the value shown for the current month is the text right
        // after its label.
        assertEquals(last.toString(), "--", last.get(last.indexOf(recap.getString(R.string.dse_recap_current_month)) + 1));
    }

    /** The DSE container opened from the connected recap's real-time section, once it shows eco A's fuel index. */
    static Fragment container(int ecoAFuel) throws InterruptedException {
        // The back-end scores and eco A's output are in place before the recap connects with
        // consent and the BASIC configuration.
        scores(64, 83, Arrays.asList());
        GatewayStandIn.INSTANCE.publish(ECO_A, engineOutput(ecoAFuel, 45, 90, 62));
        Fragment recap = recap(apps(true, "BASIC"));
        assertTrue(AppStart.waitFor(() -> row(recap, RealTimeItem.class) != null));
        // Clicking the bound row uses the click listener that binding set, which navigates to the
        // container.
        row(recap, RealTimeItem.class).performClick();
        assertTrue(AppStart.waitFor(() -> recap.getParentFragmentManager().getPrimaryNavigationFragment() instanceof DSEContainerFragment));
        Fragment container = recap.getParentFragmentManager().getPrimaryNavigationFragment();
        // Returns only after the container shows the given fuel index, so the callers read settled
        // values.
        assertTrue(texts(container.requireView()).toString(), AppStart.waitFor(() -> String.valueOf(ecoAFuel).equals(text(container.requireView(), R.id.index_fuel_value))));
        return container;
    }

    @Test
    public void theRealTimeSectionShowsEachIndexOfEcoAAndExpandsAndCollapsesItsSubIndexes() throws InterruptedException {
        View dse = container(81).requireView();
        // container(81) publishes engineOutput(81, 45, 90, 62), so vehicle care is 45 and safety
        // is 90.
        assertEquals(Arrays.asList("45", "90"), Arrays.asList(text(dse, R.id.index_vehicle_value), text(dse, R.id.index_safety_value)));
        // The first tap expands the fuel sub-indexes, showing 62; the second tap makes them GONE
        // again.
        dse.findViewById(R.id.fuel_toggle_sub_indexes).performClick();
        assertEquals(View.VISIBLE, dse.findViewById(R.id.index_acc_value).getVisibility());
        assertEquals("62", text(dse, R.id.index_acc_value));
        dse.findViewById(R.id.fuel_toggle_sub_indexes).performClick();
        assertEquals(View.GONE, dse.findViewById(R.id.index_acc_value).getVisibility());
    }

    @Test
    public void theConnectedVehiclesDriverCardConsentAndSmartPackDecideTheRecapsWarnings() throws InterruptedException {
        scores(64, 83, Arrays.asList());
        // Without the driver's consent the recap shows exactly one warning, the missing consent.
        Fragment recap = recap(apps(false, "BASIC"));
        assertTrue(AppStart.waitFor(() -> items(recap, WarningItem.class).size() == 1));
        assertEquals(Arrays.asList(recap.getString(R.string.dse_recap_driver_card_missing_consent)), texts(row(recap, WarningItem.class)));
        // Republishing on the apps topic updates the same recap: with consent given and
        // NO_TRANSMISSION, the single warning becomes the inactive fidelity program.
        GatewayStandIn.INSTANCE.publish(APPS, apps(true, "NO_TRANSMISSION"));
        assertTrue(AppStart.waitFor(() -> items(recap, WarningItem.class).size() == 1
                && texts(row(recap, WarningItem.class)).contains(recap.getString(R.string.dse_recap_missing_fidelity_program_not_active))));
        GatewayStandIn.INSTANCE.publish(APPS, apps(true, "ADVANCED"));
        // With the ADVANCED configuration the recap shows no warning at all.
        assertTrue(AppStart.waitFor(() -> items(recap, WarningItem.class).isEmpty()));
    }

    @Test
    public void theConnectedRecapShowsTheRealTimeScoresTheMembersLevelAndPointsAndTheTips() throws InterruptedException {
        member();
        // Inertia's id is the only negative fuel tip, so the tip row shows just its localised
        // text.
        scores(64, 83, Arrays.asList(NegativeFuelTips.Inertia.getId()));
        GatewayStandIn.INSTANCE.publish(ECO_A, engineOutput(81, 45, 90, 62));
        GatewayStandIn.INSTANCE.publish("dse/EngineOutput/EcoA/lastOutput", engineOutput(70, 30, 88, 55));
        Fragment recap = recap(apps(true, "BASIC"));
        // the last mission's card shows the gateway's last trip
        assertTrue(AppStart.waitFor(() -> row(recap, LastTripItem.class) != null
                && texts(row(recap, LastTripItem.class)).containsAll(Arrays.asList("70", "30", "88"))));
        assertTrue(AppStart.waitFor(() -> row(recap, RealTimeItem.class) != null && texts(row(recap, RealTimeItem.class)).contains("81")));
        assertTrue(texts(row(recap, RealTimeItem.class)).toString(), texts(row(recap, RealTimeItem.class)).containsAll(Arrays.asList("45", "90")));
        assertTrue(AppStart.waitFor(() -> row(recap, PointsBalanceItem.class) != null));
        // With the caps 100, 500 and 1000, the 320 acquired points lie past the first cap and
        // within the second, hence Professional.
        assertTrue(texts(row(recap, FidelityLevelItem.class)).toString(), texts(row(recap, FidelityLevelItem.class)).contains("Professional"));
        // The balance shows the 20 points used and 300 left, that is 320 acquired minus 20 used.
        assertTrue(texts(row(recap, PointsBalanceItem.class)).toString(), texts(row(recap, PointsBalanceItem.class)).containsAll(Arrays.asList("20", "300")));
        assertEquals(Arrays.asList(NegativeFuelTips.Inertia.getLocalisedTip(recap.requireContext())), texts(row(recap, TipItem.class)));
        assertTrue(items(recap, WarningItem.class).isEmpty());
    }

    @Test
    public void theRecapAsksANonMemberToJoinTheFidelityClub() throws InterruptedException {
        AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).put("Country", "IT");
        AppStart.BACKEND.getCampaigns().clear();
        // The campaign covers IT and DE but has no subscribers, so the Italian user is not a
        // member.
        AppStart.BACKEND.getCampaigns().put(1, new BackendServer.Campaign(1, List.of("IT", "DE"), List.of(new Pair<>("fidelity.cat.id.trucker", 100))));
        scores(64, 83, Arrays.asList());
        Fragment recap = recap(null);
        assertTrue(AppStart.waitFor(() -> row(recap, FidelityJoinItem.class) != null));
        // A non-member gets the join row instead of a level row.
        assertTrue(items(recap, FidelityLevelItem.class).isEmpty());
        RegistrationTest.find(row(recap, FidelityJoinItem.class), MaterialButton.class, new ArrayList<>()).get(0).performClick();
        Intent join = AppStart.nextScreen(recap.requireActivity());
        assertEquals(JalsaRiaActivity.class.getName(), join.getComponent().getClassName());
        // The join screen is given the user's country through the ACTIVITY_PARAMS bundle.
        assertEquals("IT", join.getBundleExtra("ACTIVITY_PARAMS").getString("BUNDLE_PARAM_PREFERRED_COUNTRY"));
    }
}
