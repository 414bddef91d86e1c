package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.Storage;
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

    private static Activity start(Intent intent) {
        return AppStart.start(intent).get();
    }

    @Test
    public void deepLinksAreRecordedForTheNextScreen() {
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("easyway://app/micFwUpdate")));
        assertEquals(DeepLink.MIC_FIRMWARE_UPDATE, SUPApplication.Companion.getDeepLink());

        start(new Intent(Intent.ACTION_VIEW, Uri.parse("easyway://scan/pair?vin=V1&scanId=7")));
        assertEquals(DeepLink.QR_CODE_PAIRING, SUPApplication.Companion.getDeepLink());
        assertEquals("easyway://scan/pair?vin=V1&scanId=7", SUPApplication.Companion.getDeepLinkUrl());
    }

    @Test
    public void aNotificationLaunchOpensItsNotification() {
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        start(new Intent(Intent.ACTION_MAIN).putExtra("from", "push").putExtra("notification-id", "n-7"));
        assertEquals(DeepLink.NOTIFICATIONS, SUPApplication.Companion.getDeepLink());
        assertEquals("n-7", SUPApplication.Companion.getDeepLinkUrl());
    }
}
