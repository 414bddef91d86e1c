package meltaren.reply.eu.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials;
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
     * vehicle): the app checks the network's gateway and sends its gateway calls there.
     */
    static void joinVehicleWifi() {
        Context app = RuntimeEnvironment.getApplication();
        EcgStorage.INSTANCE.setTargetVehicle(new WiFiCredentials("EWA-1", "secret"));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("EWA-1");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Network wifi = ShadowNetwork.newInstance(101);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : new java.util.ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(wifi);
        }
    }
}
