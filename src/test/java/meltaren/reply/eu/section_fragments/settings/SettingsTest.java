/*
 * Signs a user in through the app's real screens under Robolectric, then checks the settings
 * section and the about screen. The checks cover unit and language choices surviving a fresh
 * launcher start, the log file shared through a content URI, analytics consent and events, and the
 * language taken when the phone's is not listed. All starting and waiting goes through AppStart;
 * signIn, menu and settings are the steps from launch to a shown section.
 */
package meltaren.reply.eu.section_fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.logging.FileLoggingTree;
import app.prefs.Storage;
import com.dorvera.easyway.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.medallia.digital.mobilesdk.MedalliaDigital;
import logging.Logger;
import meltaren.reply.eu.activity.AboutActivity;
import meltaren.reply.eu.activity.SignInTest;
import meltaren.reply.eu.enums.SettingsMeasureUnit;
import meltaren.reply.help.utils.LocaleUtils;
import session.AppSession;
import start.AppStart;

/**
 * The settings screen and the about page, reached from the main screen's bottom sheet menu by a signed-in user
 * whose phone is in English, one of the languages that the settings screen lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class SettingsTest {

    /**
     * The local servers have to be up before the app reads the back-end address at its first start
     * in this class.
     */
    @BeforeClass
    public static void servers() {
        AppStart.servers();
    }

    @Before
    public void signedInUser() {
        SignInTest.seedKnownAccount();
        // System properties outlive a test in the same JVM, so the real spinner selection that the
        // Japanese-locale test turns on is reset before each test.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The main screen after the user signs in on the welcome screen that the splash screen opens. */
    private static FragmentActivity signIn(Activity splash) {
        Activity welcome = AppStart.next(splash);
        welcome.findViewById(R.id.do_login).performClick();
        return (FragmentActivity) AppStart.next(welcome);
    }

    private static FragmentActivity signIn() {
        return signIn(AppStart.start(new Intent(Intent.ACTION_MAIN)).get());
    }

    private static FragmentManager sections(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment).getChildFragmentManager();
    }

    /** Opens the bottom sheet menu from the toolbar and taps its item. */
    private static void menu(FragmentActivity main, int item) {
        AppStart.menu(main).findViewById(item).performClick();
        // The click's navigation is posted to the main looper; idling runs it before the caller
        // looks for the new section.
        ShadowLooper.idleMainLooper();
    }

    public static View settings(FragmentActivity main) {
        menu(main, R.id.app_settings);
        // The section fragments live in the nav host's child manager, where the shown one is its
        // primary navigation fragment; the assertion message prints whatever was there instead.
        Fragment shown = sections(main).getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof SettingsSectionFragment);
        return shown.requireView();
    }

    @Test
    public void aChangedDistanceUnitIsKeptAtTheNextStart() {
        ((Spinner) settings(signIn()).findViewById(R.id.unit_distance_spinner)).setSelection(SettingsMeasureUnit.Distance.Mile.ordinal());
        // The row is picked by the enum's ordinal, so the spinner rows must follow
        // SettingsMeasureUnit.Distance order; idling lets the selection listener store the unit.
        ShadowLooper.idleMainLooper();

        // A second launcher start: the user is still signed in, so the splash's next screen must
        // already be the main screen, and the unit must come back from storage.
        FragmentActivity main = (FragmentActivity) AppStart.next(AppStart.start(new Intent(Intent.ACTION_MAIN)).get());
        Spinner distance = settings(main).findViewById(R.id.unit_distance_spinner);
        assertEquals(SettingsMeasureUnit.Distance.Mile.ordinal(), distance.getSelectedItemPosition());
    }

    @Test
    public void aChosenLanguageIsKeptAtTheNextStart() {
        List<String> codes = new ArrayList<>();
        for (Pair<String, String> language : LocaleUtils.instance.getSortedLocaleNames()) {
            // The second value of each pair is the language code; its index in this sorted list is
            // taken as its spinner row.
            codes.add(language.getSecond());
        }
        ((Spinner) settings(signIn()).findViewById(R.id.language_spinner)).setSelection(codes.indexOf("it"));
        ShadowLooper.idleMainLooper();
        assertEquals("it", AppSession.session.getLocaleHolder().getLanguage());

        FragmentActivity main = (FragmentActivity) AppStart.next(AppStart.start(new Intent(Intent.ACTION_MAIN)).get());
        Spinner languages = settings(main).findViewById(R.id.language_spinner);
        assertEquals(codes.indexOf("it"), languages.getSelectedItemPosition());
    }

    @Test
    public void theLogFileIsSharedThroughTheFileProvider() throws Exception {
        FragmentActivity main = signIn();
        View settings = settings(main);
        // The click toggles file logging, and the line is written after it so that it can reach
        // the log file being shared.
        settings.findViewById(R.id.switch_file_log).performClick();
        Logger.info("a line for the shared log");
        settings.findViewById(R.id.btn_share_logs).performClick();

        // The share goes out as a chooser whose wrapped intent carries the log's content URI as
        // its stream.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri log = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.dorvera.easyway.fileprovider/files/logs/app.log", log.toString());
        // The resolver finds the file provider because StartedApplication created the manifest's
        // providers at the app's start.
        try (InputStream shared = main.getContentResolver().openInputStream(log)) {
            byte[] bytes = shared.readAllBytes();
            assertTrue(new String(bytes).contains("a line for the shared log"));
            assertEquals(Files.readString(FileLoggingTree.Companion.getLogFile().toPath()), new String(bytes));
        }
    }

    @Test
    public void analyticsConsentGivenAtTheFirstStartIsShownInSettings() {
        // With the consent flag cleared, the splash shows the ACCEPT_ANALYTICS dialog; its
        // positive button consents before sign-in goes on from that same splash.
        Storage.INSTANCE.setAnalyticsPopupAccepted(false);
        FragmentActivity splash = (FragmentActivity) AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ACCEPT_ANALYTICS");
        ((AlertDialog) consent.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Switch analytics = settings(signIn(splash)).findViewById(R.id.switch_enable_analytics);
        assertTrue(analytics.isChecked());
    }

    @Test
    public void analyticsTurnedOnInSettingsSendsTheScreenEvents() throws Exception {
        FragmentActivity main = signIn();
        settings(main).findViewById(R.id.switch_enable_analytics).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Storage.INSTANCE.isFirebaseAnalyticsEnabled());

        // Leaving the section by back must log a screen_view for setting_section whose method is
        // exit.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("screen_view", "setting_section"));
    }

    /** Whether the analytics stand-in gets the event name (of the screen, when given) within five seconds. */
    public static boolean logged(String name, String screen) throws InterruptedException {
        // Fifty polls 100 ms apart in real time; the main looper is not idled here. && binds
        // tighter than ||, so a null screen matches any event of that name, while a given screen
        // also needs method exit.
        for (int i = 0; i < 50; i++) {
            for (FirebaseAnalytics.LoggedEvent event : AnalyticsKt.getAnalytics(Firebase.INSTANCE).getLoggedEvents()) {
                if (event.getName().equals(name) && (screen == null || screen.equals(event.getParams().getString("screen_name"))
                        && "exit".equals(event.getParams().getString("method")))) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void aboutShowsTheAppsNameAndClosesWithBack() {
        FragmentActivity main = signIn();
        menu(main, R.id.about);
        // The about item starts an activity, not a section, so its intent is taken from the
        // activities the main screen started.
        Intent next = AppStart.nextScreen(main);
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        Activity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        WebView page = about.findViewById(R.id.about);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(about.getString(R.string.app_name)));
        about.findViewById(R.id.back_btn).performClick();
        assertTrue(about.isFinishing());
    }

    /** A phone language that the list does not name selects no row; the spinner's first row then stands, and the app takes it. */
    @Test
    @Config(qualifiers = "ja")
    public void aPhoneLanguageThatTheListDoesNotNameGivesWayToTheListsFirst() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the spinner selects as a device's does
        String first = LocaleUtils.instance.getSortedLocaleNames().get(0).getSecond();
        menu(signIn(), R.id.app_settings);
        // The spinner's first row is selected by its own layout, not a click, so the test waits
        // for the session to take that language; the same code must reach Medallia's custom
        // locale.
        assertTrue(AppStart.waitFor(() -> first.equals(AppSession.session.getLocaleHolder().getLanguage())));
        assertEquals(first, MedalliaDigital.getCustomLocale());
    }
}
