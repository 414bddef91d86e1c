/*
 * Checks that the start, routed from the splash to the network-cleaning screen, goes on to the
 * welcome screen once the user removes a saved vehicle network in the Wi-Fi settings. The test
 * forces the reported Android version to 9 so that the splash picks the cleaning screen, and
 * restores it afterwards. It then saves a network through WifiManager and waits for the screen to
 * list it. It leaves the app for the settings, removes the network while the screen is stopped,
 * and brings the screen back. The removal has to happen between stop and start, so that the screen
 * sees it only on its return.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import app.prefs.Storage;
import com.dorvera.easyway.R;
import start.AppStart;

/**
 * The start's cleaning of the vehicles' saved networks, in a JVM of its own: the process lifecycle, which tells the
 * screen that the user came back from the settings, is one for the whole process, and activities that earlier tests
 * left resumed would keep it from ever pausing.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanNetworksTest extends KnownAccountSetup {
    @Test
    public void aSavedVehicleNetworkRemovedInTheSettingsLetsTheStartGoOn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // the splash routes here on Android 9 and lower only (the activities' lifecycle stays the one of the sandbox's Android)
        int sdk = Build.VERSION.SDK_INT;
        // AppStart.nextScreen reads the static SDK_INT, so setting it to Android 9 makes the
        // splash choose CleanNetworksActivity.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        Intent next;
        try {
            next = AppStart.nextScreen(splash.get());
        } finally {
            // Restored in finally, so that even a throwing nextScreen leaves the sandbox reporting
            // its own Android for the rest of the test.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(CleanNetworksActivity.class.getName(), next.getComponent().getClassName());
        // The splash is torn down before the cleaning screen is built, so only one activity is
        // resumed when the process has to pause.
        splash.pause().stop().destroy();
        // a vehicle's network that the user saved: Android lets the splash remove only the networks that the app added
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"12345678\"";
        // The id that addNetwork returns is kept so that the same configuration can be removed
        // later.
        int id = wifi.addNetwork(saved);
        ActivityController<CleanNetworksActivity> clean = Robolectric.buildActivity(CleanNetworksActivity.class, next).setup();
        // The screen's description is both the condition and the failure message, so a timeout
        // shows what the screen listed instead.
        assertTrue(AppStart.describe(clean.get()), AppStart.waitFor(() -> AppStart.describe(clean.get()).contains("12345678")));
        clean.get().findViewById(R.id.btn_wifi_settings).performClick();
        // Robolectric records the intents that the activity starts, and the button's intent asks
        // for the Wi-Fi network picker.
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(clean.get()).getNextStartedActivity().getAction());
        // Pausing and stopping stand for the user leaving the app for the settings, before the
        // network disappears.
        clean.pause().stop();
        wifi.removeNetwork(id);
        // Runs main-looper tasks posted with delays of up to one second, so the lifecycle's
        // delayed work is done before the screen comes back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clean.start().resume();
        // nextScreen may give null when the screen started nothing, which is why the assertion
        // below guards getComponent.
        Intent welcome = AppStart.nextScreen(clean.get());
        assertEquals(AppStart.describe(clean.get()), WelcomeActivity.class.getName(), welcome == null ? null : welcome.getComponent().getClassName());
        // The completion is kept in Storage as well, not only in the routing.
        assertTrue(Storage.INSTANCE.isCleanNetworksComplete());
    }
}
