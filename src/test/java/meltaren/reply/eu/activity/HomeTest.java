package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Date;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.model.Vehicle;
import app.repository.VehicleRepository;
import com.dorvera.easyway.R;
import meltaren.reply.eu.enums.Colors;
import meltaren.reply.eu.section_fragments.HomeSectionFragment;
import meltaren.reply.eu.section_fragments.bed_module.BedModuleSectionFragment;
import meltaren.reply.eu.section_fragments.driver_pal.DranoBexSectionFragment;
import meltaren.reply.eu.section_fragments.dse.recap.DseRecapFragment;
import meltaren.reply.eu.section_fragments.vehicle.VehicleSectionFragment;
import start.AppStart;

/** The home screen after a sign-in: its cards lead to their sections; the connectivity bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends KnownAccountSetup {
    /** The main screen after a sign-in, with an electric van paired earlier over its Wi-Fi (not online, so the back-end's vehicle list leaves it alone) as the current vehicle; gives the nav host. */
    static Fragment home(MainActivity[] main) throws InterruptedException {
        main[0] = Robolectric.buildActivity(MainActivity.class, AppStart.nextScreen(SignInTest.welcomeAfterSignIn())).setup().get();
        Vehicle van = new Vehicle("VIN0001", "Van", new Date(1000), 2000, "EWA-1", "secret", "EDAILY", null, Colors.C3, new Date(1500), false, false, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> VehicleRepository.INSTANCE.insertOrUpdate(van, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> VehicleRepository.INSTANCE.updateCurrentVehicle("VIN0001", false, c));
        Fragment host = main[0].getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeSectionFragment);
        return host;
    }

    static View tapTarget(Fragment host, int id) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(id);
    }

    static Fragment tap(Fragment host, int id) {
        tapTarget(host, id).performClick();
        ShadowLooper.idleMainLooper();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theHomeCardsOpenTheirSections() throws InterruptedException {
        Fragment host = home(new MainActivity[1]);
        // outside Latin America the DSE widget stands in for the plain DSE card
        assertTrue(AppStart.waitFor(() -> tapTarget(host, R.id.quaternary_button).getVisibility() == View.GONE));
        int[] cards = {R.id.primary_button, R.id.secondary_button, R.id.tertiary_button, R.id.widgetDef};
        Class<?>[] sections = {BedModuleSectionFragment.class, VehicleSectionFragment.class, DranoBexSectionFragment.class,
                DseRecapFragment.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(sections[i], tap(host, cards[i]).getClass());
            NavHostFragment.findNavController(host).popBackStack();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theDseWidgetShowsTheMembersPointsAndDashesForMissingScores() throws InterruptedException {
        AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).put("DriverCard", DseTest.DRIVER_CARD);
        DseTest.member();
        MainActivity[] main = new MainActivity[1];
        home(main);
        // the back-end has no scores for the driver card; the club's score row shows the member's points
        assertTrue(AppStart.describe(main[0]), AppStart.waitFor(() -> AppStart.describe(main[0])
                .matches("(?s).*Current month\\n  \\w+: --\\n.*This week\\n  \\w+: --\\n.*: 320\\n.*")));
        assertFalse(AppStart.describe(main[0]).contains("-99999"));
        // the widget's small score keeps its own text size
        assertEquals(main[0].getResources().getDimension(R.dimen.fidelity_score_widget_sm_score_text_size),
                ((TextView) main[0].findViewById(R.id.tvScore)).getTextSize(), 1f);
    }

    @Test
    public void theConnectivityBarShowsTheVehicleOnceConnectedToItsGateway() throws InterruptedException {
        MainActivity[] main = new MainActivity[1];
        home(main);
        TextView label = main[0].findViewById(R.id.vin_or_nick);
        assertTrue(AppStart.waitFor(() -> "Not connected".contentEquals(label.getText())));
        joinVehicleWifi();
        assertTrue(String.valueOf(label.getText()), AppStart.waitFor(() -> "Van".contentEquals(label.getText())));
    }
}
