/*
 * Tests the DSE container reached through DseTest.container, which opens it with eco A's fuel
 * index at 81. Before each test the known account is given the driver card that the gateway's apps
 * status names. The first test switches the container to eco B, draws the switch until its mode
 * settles, and then publishes eco B's output. The second publishes the last trip's output before
 * the container opens, then follows the last mission button to the history screen.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorvera.easyway.R;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.section_fragments.dse.DSEHistoryFragment;
import start.AppStart;

/** The DSE container reached from the connected recap: its eco switch, and the last mission's history from its button. */
@RunWith(RobolectricTestRunner.class)
public class DseHistoryTest extends KnownAccountSetup {
    @Before
    public void driverCard() {
        // Runs before each test, so the back-end user holds the same driver card id that DseTest's
        // apps status reports.
        AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).put("DriverCard", DseTest.DRIVER_CARD);
    }

    @Test
    public void theEcoSwitchShowsEcoBsIndexes() throws InterruptedException {
        // container returns only once the fuel index shows 81.
        View dse = DseTest.container(81).requireView();
        View eco = dse.findViewById(R.id.switch_eco);
        // The switch is tapped through its label only after it becomes enabled.
        assertTrue(AppStart.waitFor(eco::isEnabled));
        dse.findViewById(R.id.lbl_right).performClick();
        // the switch's thumb moves as it is drawn, frame by frame; the test host draws no frames, so the test draws them
        Canvas screen = new Canvas(Bitmap.createBitmap(eco.getWidth(), eco.getHeight(), Bitmap.Config.ARGB_8888));
        // Each poll draws one frame; eco B's mode shows as reset mission enabled and last mission
        // disabled.
        assertTrue(AppStart.waitFor(() -> {
            eco.draw(screen);
            return dse.findViewById(R.id.reset_mission).isEnabled() && !dse.findViewById(R.id.last_mission).isEnabled();
        }));
        // With engineOutput(33, 58, 97, 71) the fuel total is 33, vehicle care 58, safety 97, and
        // every sub-index 71, which is what the acc index shows.
        GatewayStandIn.INSTANCE.publish("dse/EngineOutput/EcoB/full", DseTest.engineOutput(33, 58, 97, 71));
        assertTrue(DseTest.texts(dse).toString(), AppStart.waitFor(() -> "33".equals(text(dse, R.id.index_fuel_value))));
        assertEquals(Arrays.asList("58", "97", "71"), Arrays.asList(text(dse, R.id.index_vehicle_value), text(dse, R.id.index_safety_value), text(dse, R.id.index_acc_value)));
    }

    @Test
    public void theLastMissionButtonOpensTheHistoryWithTheGatewaysLastTripScores() throws InterruptedException {
        // Published before the container exists, so the test relies on GatewayStandIn keeping the
        // message until the app subscribes.
        GatewayStandIn.INSTANCE.publish("dse/EngineOutput/EcoA/lastOutput", DseTest.engineOutput(70, 30, 88, 55));
        Fragment container = DseTest.container(81);
        assertTrue(AppStart.waitFor(() -> container.requireView().findViewById(R.id.last_mission).isEnabled()));
        container.requireView().findViewById(R.id.last_mission).performClick();
        // Navigating to the history makes it the primary navigation fragment of the container's
        // manager.
        assertTrue(AppStart.waitFor(() -> container.getParentFragmentManager().getPrimaryNavigationFragment() instanceof DSEHistoryFragment));
        View history = container.getParentFragmentManager().getPrimaryNavigationFragment().requireView();
        // The history shows the last trip's values 70, 30, 88 and the sub-index 55, not eco A's
        // live 81.
        assertTrue(DseTest.texts(history).toString(), AppStart.waitFor(() -> "70".equals(text(history, R.id.index_fuel_value))));
        assertEquals(Arrays.asList("30", "88", "55"), Arrays.asList(text(history, R.id.index_vehicle_value), text(history, R.id.index_safety_value), text(history, R.id.index_acc_value)));
    }
}
