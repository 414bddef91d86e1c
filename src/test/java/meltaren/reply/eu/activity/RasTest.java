package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.Storage;
import com.dorvera.easyway.R;
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus;
import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus;
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus;
import meltaren.reply.eu.section_fragments.vehicle.ans.ANSSectionFragment;
import meltaren.reply.eu.section_fragments.vehicle.ras.RasSectionFragment;
import start.AppStart;

/** Remote assistance from the vehicle section, with the current vehicle connected to its gateway (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RasTest extends KnownAccountSetup {
    /** Opens a section from the vehicle section of the signed-in main screen, its vehicle connected. */
    private static Fragment section(int button) throws InterruptedException {
        Fragment host = HomeTest.home(new MainActivity[1]);
        EcgConnectionStatus.INSTANCE.setStatus(new PcmStatus(EcgStatus.CONNECTED_TO_PCM, "EWA-1", null));
        HomeTest.tap(host, R.id.secondary_button);
        return HomeTest.tap(host, button);
    }

    @Test
    public void theRasSectionShowsTheGatewaysSessionStatusAsItArrives() throws InterruptedException {
        Fragment ras = section(R.id.btn_ras);
        assertEquals(RasSectionFragment.class, ras.getClass());
        View screen = ras.requireView();
        // no session and the remote tool engine up: the disclaimer comes first
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.checkbox_consent) != null));
        View accept = screen.findViewById(R.id.btn_accept);
        assertFalse(accept.isEnabled());
        ((CheckBox) screen.findViewById(R.id.checkbox_consent)).setChecked(true);
        accept.performClick();
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.btn_start_session) != null));
    }

    @Test
    public void theAssistanceSectionShowsTheGatewaysAssistanceStep() throws InterruptedException {
        // the gateway reported the assistance service as enabled on an earlier connection
        Storage.INSTANCE.getMyAppSharedPrefs().edit().putBoolean(Storage.PrefKey.ANS_ENABLED.getKey(), true).commit();
        Fragment ans = section(R.id.btn_ans);
        assertEquals(ANSSectionFragment.class, ans.getClass());
        View screen = ans.requireView();
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.container_step1).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.container_step2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.error).getVisibility());
    }
}
