/*
 * Starts the app through AppStart as the launcher would, and checks where the splash routes. It
 * shows the analytics consent on a first start, the not-available dialog while the back-end is in
 * maintenance, and the wizard when consent is given but no user exists. It also checks the
 * deep-link and notification data the splash records in SUPApplication. Storage is cleared before
 * each test, so each test sets the consent flag it needs itself.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.Storage;
import com.dorvera.easyway.R;
import meltaren.reply.eu.SUPApplication;
import meltaren.reply.eu.enums.DeepLink;
import start.AppStart;

/** The app's start as the start command runs it: SUPApplication, SplashActivity and its routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @BeforeClass
    public static void servers() {
        AppStart.servers();
    }

    @Before
    public void clearStorage() {
        AppStart.clearStorage();
    }

    private static Activity start(Intent intent) {
        return AppStart.start(intent).get();
    }

    @Test
    public void firstStartAsksForAnalyticsConsent() {
        Activity splash = start(new Intent(Intent.ACTION_MAIN));
        assertTrue(AppStart.describe(splash), AppStart.describe(splash).contains(splash.getString(R.string.analytics_popup_title)));
    }

    @Test
    public void maintenanceShowsTheNotAvailableDialogUntilARetrySucceeds() {
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        // The back-end is shared by the whole class, so the finally block switches it back on even
        // when an assertion fails, and later tests do not start in maintenance.
        AppStart.BACKEND.setServiceActive(false);
        try {
            FragmentActivity splash = (FragmentActivity) start(new Intent(Intent.ACTION_MAIN));
            // once the back-end's health check answers
            DialogFragment dialog = KnownAccountSetup.dialog(splash.getSupportFragmentManager(), "IvecoHealthStatusDialog");

            // The back-end is switched on before the retry, so the retried health check succeeds.
            // The splash then moves on to the wizard and removes the dialog.
            AppStart.BACKEND.setServiceActive(true);
            dialog.requireDialog().findViewById(R.id.bntRetry).performClick();
            assertEquals(AppWizardActivity.class.getName(), AppStart.nextScreen(splash).getComponent().getClassName());
            assertNull(splash.getSupportFragmentManager().findFragmentByTag("IvecoHealthStatusDialog"));
        } finally {
            AppStart.BACKEND.setServiceActive(true);
        }
    }

    @Test
    public void withNoUserTheWizardOpensFirst() {
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        Activity splash = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(AppWizardActivity.class.getName(), AppStart.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void deepLinksAreRecordedForTheNextScreen() {
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        // Read as the splash is created: with no user signed in, its routing then signs out and clears the link.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("easyway://app/micFwUpdate"))).create();
        assertEquals(DeepLink.MIC_FIRMWARE_UPDATE, SUPApplication.Companion.getDeepLink());

        // A second splash replaces the recorded link. The URL is kept whole, query included.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("easyway://scan/pair?vin=V1&scanId=7"))).create();
        assertEquals(DeepLink.QR_CODE_PAIRING, SUPApplication.Companion.getDeepLink());
        assertEquals("easyway://scan/pair?vin=V1&scanId=7", SUPApplication.Companion.getDeepLinkUrl());
    }

    @Test
    public void aNotificationLaunchOpensItsNotification() {
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        // Read as the splash is created (with no user signed in, its routing then signs out and clears it)
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("from", "push").putExtra("notification-id", "n-7")).create();
        assertEquals(DeepLink.NOTIFICATIONS, SUPApplication.Companion.getDeepLink());
        assertEquals("n-7", SUPApplication.Companion.getDeepLinkUrl());
    }
}
