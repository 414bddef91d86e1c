package meltaren.reply.eu.activity;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager;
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
     * vehicle): the app checks the network's gateway and sends its gateway calls there. The gateway library keeps the
     * Wi-Fi and connectivity managers of the first application that this test JVM started, so the news goes through those.
     */
    static void joinVehicleWifi() {
        EcgStorage.INSTANCE.setTargetVehicle(new WiFiCredentials("EWA-1", "secret"));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("EWA-1");
        shadowOf(EcgWiFiManager.INSTANCE.getWifiManager$easyway()).setConnectionInfo(info);
        Network wifi = ShadowNetwork.newInstance(101);
        ConnectivityManager connectivity = EcgWiFiManager.INSTANCE.getConnectivityManager();
        for (ConnectivityManager.NetworkCallback callback : new java.util.ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(wifi);
        }
    }
}
