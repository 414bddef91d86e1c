package meltaren.reply.eu.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import com.dorvera.easyway.R;
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager;
import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials;
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus;
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage;

import start.AppStart;

/** What each test class that starts from the known account shares: the servers come up once, the account is seeded before each test. */
public abstract class KnownAccountSetup {
    @BeforeClass
    public static void servers() {
        AppStart.servers();
    }

    @Before
    public void knownAccount() {
        SignInTest.seedKnownAccount();
    }

    /**
     * Android tells the app that the phone joined the current vehicle's Wi-Fi (the target that the app sets for its current
     * vehicle): the app checks the network's gateway and sends its gateway calls there. The gateway library keeps the
     * Wi-Fi and connectivity managers of the first application that this test JVM started, so the news goes through those.
     */
    static void joinVehicleWifi() {
        EcgStorage.INSTANCE.setTargetVehicle(new WiFiCredentials("EWA-1", "secret"));
        joinWifi("EWA-1");
    }

    /** The phone joins the current vehicle's Wi-Fi and the app connects to its gateway itself. */
    static void gatewayConnected() {
        joinVehicleWifi();
        assertTrue(AppStart.waitFor(EcgConnectionStatus.INSTANCE::isConnected));
    }

    /** Android tells the app that the phone joined the Wi-Fi network ssid. */
    static void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(EcgWiFiManager.INSTANCE.getWifiManager$easyway()).setConnectionInfo(info);
        Network wifi = ShadowNetwork.newInstance(101);
        ConnectivityManager connectivity = EcgWiFiManager.INSTANCE.getConnectivityManager();
        for (ConnectivityManager.NetworkCallback callback : new java.util.ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(wifi);
        }
    }

    /** The main screen with the phone on the current vehicle's Wi-Fi and its gateway connected; main[0] is set, gives the nav host. */
    static Fragment connectedHome(MainActivity[] main) throws InterruptedException {
        Fragment host = HomeTest.home(main);
        gatewayConnected();
        return host;
    }

    /** The screen that the main screen's nav host shows. */
    static Fragment screen(MainActivity main) {
        return screen(main, R.id.main_nav_host_fragment);
    }

    /** The screen that activity's nav host shows. */
    static Fragment screen(FragmentActivity activity, int host) {
        return activity.getSupportFragmentManager().findFragmentById(host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The dialog that manager shows under tag, once it shows. */
    static DialogFragment dialog(FragmentManager manager, String tag) {
        assertTrue(tag, AppStart.waitFor(() -> manager.findFragmentByTag(tag) != null));
        ShadowLooper.idleMainLooper();
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    /** The phone turns: Android destroys activity and creates it again from its saved state; gives the new one. */
    static <A extends Activity> A turned(A activity) {
        ActivityController<A> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        activity.recreate();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
