/*
 * Drives the welcome and main screens under Robolectric to check the help overlay, the user manual
 * link and the feedback survey. It asserts on views, on the activities the app starts and on the
 * analytics events logged along the way. Each test starts from the known account seeded by the
 * base class and reuses HomeTest's home and tap helpers, so it begins at a fresh main screen with
 * VIN0001 as the current vehicle.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static meltaren.reply.eu.activity.HomeTest.home;
import static meltaren.reply.eu.activity.HomeTest.tap;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import analytics.AnalyticsManager;
import com.dorvera.easyway.R;
import com.medallia.digital.mobilesdk.MedalliaDigital;
import meltaren.reply.eu.section_fragments.settings.SettingsTest;
import start.AppStart;

/** The help overlay, the links to other apps and the survey, each with the analytics events that the app sends on the way. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndLinksTest extends KnownAccountSetup {
    /** The welcome screen's help: a spot on each helpable view, a spot's popup, back closes the popup and then the help. */
    @Test
    public void theHelpOverlayExplainsTheWelcomeScreenStepByStep() throws InterruptedException {
        // Turned on before any screen opens, so the screen_view event checked at the end is logged
        // while this test runs.
        AnalyticsManager.INSTANCE.setAnalyticsEnabled(true); // accepted at an earlier start
        Activity welcome = SignInTest.welcome();
        welcome.findViewById(R.id.help_btn).performClick();
        // Idling the main looper runs the posted work that builds the overlay, so its spots exist
        // before the lookup.
        ShadowLooper.idleMainLooper();
        ViewGroup overlay = welcome.findViewById(R.id.help_overlay);
        // A spot's tag is "spot_view_" followed by the id of the view it explains, here the login
        // button. The assertion message is AppStart.describe's dump of the screen, printed if the
        // spot is missing.
        View spot = overlay.findViewWithTag("spot_view_" + R.id.do_login);
        assertNotNull(AppStart.describe(welcome), spot);
        spot.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.describe(welcome).contains(welcome.getString(R.string.help_desc_login)));
        // Back is handled in two stages. The first press closes only the popup, so the close-popup
        // view is gone and the spot is visible again. The second press hides the whole overlay.
        welcome.onBackPressed();
        assertNull(overlay.findViewWithTag("close_popup_view"));
        assertEquals(View.VISIBLE, spot.getVisibility());
        welcome.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(SettingsTest.logged("screen_view", "help_section"));
    }

    /** The vehicle section's user manual: the guide app's store page, and once the app is installed the app with the VIN. */
    @Test
    public void theUserManualOpensTheGuideAppOrItsStorePage() throws InterruptedException {
        AnalyticsManager.INSTANCE.setAnalyticsEnabled(true);
        Fragment host = home(new MainActivity[1]);
        tap(host, R.id.secondary_button);
        tap(host, R.id.btn_user_manual);
        // With no guide app installed, the first tap opens the store page, and its id query
        // parameter names the guide's package.
        Uri store = viewed();
        assertEquals("play.google.com", store.getHost());
        PackageInfo guide = new PackageInfo();
        guide.packageName = store.getQueryParameter("id");
        // Once a package of that name is installed, the next tap opens the app itself, and its
        // view intent carries the current vehicle's VIN, VIN0001 from home().
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(guide);
        tap(host, R.id.btn_user_manual);
        assertEquals("VIN0001", viewed().getQueryParameter("vin"));
        assertTrue(SettingsTest.logged("vehicle_manual_interaction", null));
    }

    /** The page or app that the app opened last with a view intent. */
    private static Uri viewed() {
        // One-element array so that the lambda passed to waitFor can store its result.
        Uri[] seen = new Uri[1];
        assertTrue(AppStart.waitFor(() -> {
            // Drains every activity started since the last drain and keeps the data of the last
            // ACTION_VIEW intent; other intents leave seen[0] as it was. Because draining consumes
            // them, a later call only sees intents started after this one.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                seen[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next.getData() : seen[0];
            }
            return seen[0] != null;
        }));
        return seen[0];
    }

    /**
     * Taps the feedback entry of the main screen's menu and checks that the survey SDK lists the
     * form id this test expects among the forms it has shown.
     */
    @Test
    public void feedbackFromTheMenuOpensTheSurveysForm() throws InterruptedException {
        MainActivity[] main = new MainActivity[1];
        home(main);
        AppStart.menu(main[0]).findViewById(R.id.feedback).performClick();
        assertTrue(MedalliaDigital.getFormsShown().contains("4846"));
    }
}
