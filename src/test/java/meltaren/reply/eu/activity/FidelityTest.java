package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import com.dorvera.easyway.R;
import meltaren.reply.eu.section_fragments.dse.recap.DseRecapFragment;
import meltaren.reply.eu.section_fragments.fidelity.FidelityClubInfoDialog;
import meltaren.reply.eu.section_fragments.fidelity.FidelityFunctionalityCheckFragment;
import meltaren.reply.eu.section_fragments.fidelity_onboarding.DriverCardWelcomeFragment;
import meltaren.reply.eu.section_fragments.fidelity_onboarding.FidelityClubTermsFragment;
import meltaren.reply.eu.section_fragments.fidelity_onboarding.FidelityClubWelcomeFragment;
import meltaren.reply.eu.section_fragments.fidelity_onboarding.garage.GarageFragment;
import meltaren.reply.eu.section_fragments.fidelity_onboarding.countries.FidelityCountriesFragment;
import meltaren.reply.eu.section_fragments.fidelity_onboarding.countries.FidelityLockedCountryFragment;
import start.AppStart;

/** The fidelity club from the app's start: onboarding, subscription, club info, checklist, points and the reward platform. */
@RunWith(RobolectricTestRunner.class)
public class FidelityTest extends KnownAccountSetup {
    private static final String EMAIL = SignInTest.EMAIL;

    /** A known account in Italy, and a club campaign in Italy and Germany with three levels. */
    @Before
    public void knownAccountAndCampaign() {
        AppStart.BACKEND.getUsers().get(EMAIL).put("Country", "IT");
        AppStart.BACKEND.getCampaigns().clear();
        AppStart.BACKEND.getPairedVins().remove(EMAIL);
        AppStart.BACKEND.getCampaigns().put(1, new BackendServer.Campaign(1, List.of("IT", "DE"),
                List.of(new Pair<>("fidelity.cat.id.trucker", 100), new Pair<>("fidelity.cat.id.professional", 500), new Pair<>("fidelity.cat.id.expert", 1000))));
    }

    /** Signs in; gives the screen that the app's routing opens next, created and shown. */
    private static FragmentActivity afterSignIn() {
        return (FragmentActivity) AppStart.next(SignInTest.welcomeAfterSignIn());
    }

    /** A club member with a driver card and points in Italy, on the main screen. */
    private static FragmentActivity member() {
        AppStart.BACKEND.getCampaigns().get(1).getSubscribers().put(EMAIL, new HashSet<>(List.of("IT")));
        AppStart.BACKEND.getUsers().get(EMAIL).put("DriverCard", "DC0001");
        AppStart.BACKEND.getPoints().put(new Pair<>(EMAIL, "IT"), new int[] {320, 20, 1500});
        FragmentActivity main = afterSignIn();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    private static Fragment waitForScreen(FragmentActivity activity, int host, Class<?> type) {
        assertTrue(AppStart.describe(activity), AppStart.waitFor(() -> type.isInstance(screen(activity, host))));
        return screen(activity, host);
    }

    static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Lays the first list under root out on a tall screen; gives whether the activity then shows text. */
    private static boolean shows(Activity activity, View root, String text) {
        RecyclerView list = find(root, RecyclerView.class, new ArrayList<>()).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return AppStart.describe(activity).contains(text);
    }

    /** The view that shows text, or the row of a list that holds it. */
    private static View withText(View root, String text) {
        for (TextView view : find(root, TextView.class, new ArrayList<>())) {
            if (view.getText().toString().contains(text)) {
                return row(view);
            }
        }
        throw new AssertionError("no " + text + " in " + root);
    }

    /** The row of a list that holds view, or view itself. */
    private static View row(View view) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.getParent() instanceof RecyclerView ? row : view;
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The welcome screen of the onboarding that the sign-in opens. */
    private static FragmentActivity clubWelcome() {
        FragmentActivity onboarding = afterSignIn();
        assertEquals(JalsaRiaActivity.class, onboarding.getClass());
        waitForScreen(onboarding, R.id.fidelity_onboarding_host_fragment, FidelityClubWelcomeFragment.class);
        return onboarding;
    }

    /** Picks country on the welcome screen's country list; gives the welcome screen back. */
    private static View chooseCountry(FragmentActivity onboarding, String country) {
        int host = R.id.fidelity_onboarding_host_fragment;
        tap(find(screen(onboarding, host).requireView(), com.google.android.material.card.MaterialCardView.class, new ArrayList<>()).get(0));
        View countries = waitForScreen(onboarding, host, FidelityCountriesFragment.class).requireView();
        assertTrue(AppStart.describe(onboarding), AppStart.waitFor(() -> shows(onboarding, countries, country)));
        tap(withText(countries, country));
        tap(find(countries, MaterialButton.class, new ArrayList<>()).get(0));
        return waitForScreen(onboarding, host, FidelityClubWelcomeFragment.class).requireView();
    }

    /** Continues from the club welcome with the user's country; gives the club's terms once their consent form shows. */
    private static View terms(FragmentActivity onboarding) {
        View welcome = screen(onboarding, R.id.fidelity_onboarding_host_fragment).requireView();
        assertTrue(AppStart.describe(onboarding), AppStart.waitFor(() -> AppStart.describe(onboarding).contains("Italy")));
        tap(find(welcome, MaterialButton.class, new ArrayList<>()).get(1));
        View terms = waitForScreen(onboarding, R.id.fidelity_onboarding_host_fragment, FidelityClubTermsFragment.class).requireView();
        assertTrue(AppStart.describe(onboarding), AppStart.waitFor(() -> !find(terms, CheckBox.class, new ArrayList<>()).isEmpty()));
        return terms;
    }

    /** The member's driving-style recap, opened from the home's DSE widget, once its list shows the member's level. */
    private static View recap(FragmentActivity main) {
        tap(screen(main, R.id.main_nav_host_fragment).requireView().findViewById(R.id.widgetDef));
        View recap = waitForScreen(main, R.id.main_nav_host_fragment, DseRecapFragment.class).requireView();
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> shows(main, recap, main.getString(R.string.fidelity_program_level_professional))));
        return recap;
    }

    @Test
    public void aSignInWithTheClubOpenToTheUserOpensTheClubWelcomeWithTheUsersCountry() {
        FragmentActivity onboarding = clubWelcome();
        View welcome = screen(onboarding, R.id.fidelity_onboarding_host_fragment).requireView();
        assertTrue(AppStart.describe(onboarding), AppStart.waitFor(() -> AppStart.describe(onboarding).contains("Italy")));
        assertTrue(AppStart.describe(onboarding).contains("ADA"));
        assertTrue(AppStart.describe(onboarding), find(welcome, MaterialButton.class, new ArrayList<>()).get(1).isEnabled());
    }

    @Test
    public void anotherCountryIsLockedAndLeadsToTheMainScreen() {
        FragmentActivity onboarding = clubWelcome();
        View welcome = chooseCountry(onboarding, onboarding.getString(R.string.fidelity_club_other_country));
        tap(find(welcome, MaterialButton.class, new ArrayList<>()).get(1));
        View locked = waitForScreen(onboarding, R.id.fidelity_onboarding_host_fragment, FidelityLockedCountryFragment.class).requireView();
        tap(locked.findViewById(R.id.btnGoHome));
        assertEquals(MainActivity.class.getName(), AppStart.nextScreen(onboarding).getComponent().getClassName());
    }

    @Test
    public void theMembersScoreRowOpensTheFunctionalityChecklist() {
        FragmentActivity main = member();
        View home = screen(main, R.id.main_nav_host_fragment).requireView();
        AppStart.waitFor(() -> false);
        tap((View) home.findViewById(R.id.tvLevelLabel).getParent());
        View check = waitForScreen(main, R.id.main_nav_host_fragment, FidelityFunctionalityCheckFragment.class).requireView();
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> AppStart.describe(main).contains(main.getString(R.string.fidelity_checklist_smart_pack_unchecked_desc))));
    }

    @Test
    public void joiningWithTheRequiredConsentSubscribesTheCountryAndShowsTheSuccessDialog() {
        FragmentActivity onboarding = clubWelcome();
        View terms = terms(onboarding);
        MaterialButton join = find(terms, MaterialButton.class, new ArrayList<>()).get(1);
        assertFalse(join.isEnabled());
        tap(withText(terms, "I have read the privacy policy"));
        assertTrue(join.isEnabled());
        tap(join);
        DialogFragment success = dialog(screen(onboarding, R.id.fidelity_onboarding_host_fragment).getChildFragmentManager(), "FIDELITY_WIZARD_SUBSCRIBE_SUCCESS");
        assertTrue(AppStart.describe(onboarding), AppStart.describe(onboarding).contains(onboarding.getString(R.string.fidelity_club_country_success_partecipation, "Italy")));
        assertEquals(Set.of("IT"), AppStart.BACKEND.getCampaigns().get(1).getSubscribers().get(EMAIL));
        assertTrue(String.valueOf(AppStart.BACKEND.getGdprConsents()), AppStart.BACKEND.getGdprConsents().containsKey("fidelityprogram-it"));
        // the phone turns: the dialog that Android creates again shows the country again
        FragmentActivity turned = turned(onboarding);
        success = dialog(screen(turned, R.id.fidelity_onboarding_host_fragment).getChildFragmentManager(), "FIDELITY_WIZARD_SUBSCRIBE_SUCCESS");
        assertTrue(AppStart.describe(turned), AppStart.describe(turned).contains(turned.getString(R.string.fidelity_club_country_success_partecipation, "Italy")));
        tap(success.requireDialog().findViewById(R.id.btn));
        waitForScreen(turned, R.id.fidelity_onboarding_host_fragment, DriverCardWelcomeFragment.class);
    }

    @Test
    public void aJoinThatTheBackEndRefusesShowsTheSubscriptionFailure() {
        FragmentActivity onboarding = clubWelcome();
        View terms = terms(onboarding);
        AppStart.BACKEND.getCampaigns().clear();
        tap(withText(terms, "I have read the privacy policy"));
        tap(find(terms, MaterialButton.class, new ArrayList<>()).get(1));
        dialog(screen(onboarding, R.id.fidelity_onboarding_host_fragment).getChildFragmentManager(), "FIDELITY_WIZARD_SUBSCRIBE_ERROR");
        assertTrue(AppStart.describe(onboarding), AppStart.describe(onboarding).contains(onboarding.getString(R.string.fideliy_club_subscription_failed_desc)));
    }

    @Test
    public void theClubInfoFromTheRecapUnsubscribesTheMember() {
        FragmentActivity main = member();
        View recap = recap(main);
        tap(withText(recap, main.getString(R.string.dse_recap_fidelity_level_title)));
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        String unsubscribe = main.getString(R.string.fidelity_club_info_unsubscribe);
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> AppStart.describe(main).contains(unsubscribe)));
        Fragment info = host.getChildFragmentManager().getFragments().stream().filter(FidelityClubInfoDialog.class::isInstance).findFirst().get();
        tap(withText(info.requireView(), unsubscribe));
        DialogFragment confirm = dialog(info.getChildFragmentManager(), "FIDELITY_CLUB_INFO_UNSUBSCRIBE_CONFIRMATION");
        tap(((AlertDialog) confirm.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppStart.waitFor(() -> !info.isAdded()));
        assertTrue(AppStart.BACKEND.getCampaigns().get(1).getSubscribers().get(EMAIL).isEmpty());
    }

    @Test
    public void theRecapShowsTheMembersLevelAndPointsFromTheBackEnd() {
        FragmentActivity main = member();
        View recap = recap(main);
        // 320 points acquired, 300 of them left; the levels start past the campaign's caps (up to 1,000)
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> shows(main, recap, "320") && shows(main, recap, "300") && shows(main, recap, "1,001")));
    }

    @Test
    public void thePointsBalanceOpensTheRewardPlatformWithTheBackEndsToken() {
        FragmentActivity main = member();
        View points = row(recap(main).findViewById(R.id.scoreWidgetText0));
        tap(find(points, MaterialButton.class, new ArrayList<>()).get(0));
        Intent next = AppStart.nextScreen(main);
        assertEquals(FidelityRewardPlatformActivity.class.getName(), next.getComponent().getClassName());
        Activity platform = Robolectric.buildActivity(FidelityRewardPlatformActivity.class, next).setup().get();
        WebView page = find(platform.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
        String token = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("token");
        assertEquals(new Pair<>(EMAIL, "IT"), AppStart.BACKEND.getRewardPrograms().get(token));
    }

    @Test
    public void aMemberWithoutDriverCardGoesOnToTheGarageWithTheAccountsVehicles() {
        AppStart.BACKEND.getCampaigns().get(1).getSubscribers().put(EMAIL, new HashSet<>(List.of("IT")));
        Map<String, Object> van = Map.<String, Object>of("VIN", "VIN0001", "fuelType", "EDAILY",
                "authInfo", "{\"ssid\":\"EWA-1\",\"password\":\"secret\",\"expirationTs\":0}", "contextInfo", "{\"name\":\"Van\",\"color\":3,\"connectionTs\":0}");
        AppStart.BACKEND.getPairedVins().put(EMAIL, new LinkedHashMap<>(Map.of("VIN0001", van)));
        FragmentActivity onboarding = afterSignIn();
        View welcome = waitForScreen(onboarding, R.id.fidelity_onboarding_host_fragment, DriverCardWelcomeFragment.class).requireView();
        tap(find(welcome, MaterialButton.class, new ArrayList<>()).get(2));
        View garage = waitForScreen(onboarding, R.id.fidelity_onboarding_host_fragment, GarageFragment.class).requireView();
        assertTrue(AppStart.describe(onboarding), AppStart.waitFor(() -> shows(onboarding, garage, "Van")));
    }
}
