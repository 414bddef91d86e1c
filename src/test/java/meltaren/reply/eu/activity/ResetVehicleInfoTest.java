/*
 * Checks the whole vehicle reset from the settings screen. The test opens home, gives the
 * signed-in account a paired vehicle on the back-end, opens settings and joins the vehicle's
 * Wi-Fi, then taps reset and confirms the dialog. It then checks four results: the gateway got the
 * reset request, the app cleared its target vehicle, the Wi-Fi off/on dialog opened, and the
 * back-end dropped the pairing.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.dorvera.easyway.R;
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectivityManager;
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.section_fragments.settings.SettingsTest;
import start.AppStart;

/**
 * Settings' reset of the vehicle information, with the phone on the current vehicle's Wi-Fi (in this package, beside the
 * Wi-Fi join and the home screen that it starts from). The phone is in English, a language that the settings screen lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class ResetVehicleInfoTest extends KnownAccountSetup {
    @Test
    public void resetVehicleInformationResetsTheConnectedGatewayAndForgetsItsWifi() throws InterruptedException {
        // HomeTest.home hands back the MainActivity it starts through this one-slot array, because
        // a Java method cannot assign to a caller's local variable.
        MainActivity[] main = new MainActivity[1];
        HomeTest.home(main);
        // computeIfAbsent creates the account's pairing map on first use, so an account with no
        // pairings yet does not hit null. If VIN0001 is already there, put replaces it.
        AppStart.BACKEND.getPairedVins().computeIfAbsent(SignInTest.EMAIL, email -> new LinkedHashMap<>()).put("VIN0001", Map.of("Vin", "VIN0001"));
        View reset = SettingsTest.settings(main[0]).findViewById(R.id.btn_reset_wifi);
        joinVehicleWifi();
        // Waiting for both conditions before the tap means the click never lands on a button that
        // is still disabled.
        assertTrue(AppStart.waitFor(() -> reset.isEnabled() && EcgConnectivityManager.INSTANCE.isCurrentConnectedToPcmWifi()));
        reset.performClick();
        ShadowLooper.idleMainLooper();
        // The reset dialog sits in the child manager of the navigation host's current screen, not
        // in the activity's manager. The same manager is then searched for the follow-up dialog.
        FragmentManager dialogs = main[0].getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager();
        ((AlertDialog) ((DialogFragment) dialogs.findFragmentByTag("RESET_PCM_DIALOG")).requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.describe(main[0]), AppStart.waitFor(() -> dialogs.findFragmentByTag("TURN_WIFI_OFF_ON") != null));
        assertTrue(GatewayStandIn.INSTANCE.getResources().containsKey("vei/resetPcm"));
        assertNull(EcgStorage.INSTANCE.getTargetVehicle());
        // the vehicle is no longer the account's on the back-end
        assertTrue(AppStart.waitFor(() -> !AppStart.BACKEND.getPairedVins().get(SignInTest.EMAIL).containsKey("VIN0001")));
    }
}
