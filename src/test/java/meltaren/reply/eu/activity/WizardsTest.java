/*
 * Drives the set-up wizards and the voice-assistant skill screens from the signed-in main screen.
 * open() follows each screen change by building the activity the previous one started, after
 * checking its class. Before every test the card reader is put back to ready with no card.
 * cardInserted shares its main activity and account fragment with the caller through one-element
 * arrays. Back-end state such as users and linked skills is changed directly through
 * AppStart.BACKEND, and anything added for one test is removed in a finally block.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.Storage;
import com.dorvera.easyway.R;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.PairingWizardActivity;
import meltaren.reply.eu.section_fragments.driver_pal.DranoBexSectionFragment;
import meltaren.reply.eu.section_fragments.driver_pal.DranoBexSkillFragment;
import meltaren.reply.eu.section_fragments.driver_pal.DranoBexThingsToTryFeaturesFragment;
import meltaren.reply.eu.widgets.Button;
import start.AppStart;

/** The set-up wizards and the voice assistant's skills: driver card association, the app and microphone wizards, the skills. */
@RunWith(RobolectricTestRunner.class)
public class WizardsTest extends KnownAccountSetup {
    /**
     * One card id serves three purposes: it is the card inserted in the reader, the value expected
     * in the back-end user record, and the text expected on the account screen.
     */
    private static final String CARD = "DC-0001";

    /** The vehicle's card reader starts each test ready, with no card in it. */
    @Before
    public void readerReady() {
        // Sends closeAssociation so that no association or card left from an earlier test carries
        // over.
        GatewayStandIn.DriverCard.INSTANCE.command("closeAssociation");
    }

    /**
     * AppStart.nextScreen gives the intent from sends next. The class check fails with the
     * expected class name before anything is built.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = AppStart.nextScreen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The account screen's driver card wizard, moved on to its card insertion and the association started on the vehicle. */
    private static DCAssociationWizardActivity cardInserted(MainActivity[] main, Fragment[] account) throws InterruptedException {
        connectedHome(main);
        AppStart.menu(main[0]).findViewById(R.id.user_settings).performClick();
        ShadowLooper.idleMainLooper();
        account[0] = screen(main[0]);
        View associate = account[0].requireView().findViewById(R.id.associate_driver_card_button);
        // The associate button's visibility is set asynchronously, so it is polled before the
        // click.
        assertTrue(AppStart.waitFor(() -> associate.getVisibility() == View.VISIBLE));
        associate.performClick();
        DCAssociationWizardActivity wizard = open(main[0], DCAssociationWizardActivity.class);
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        // The first continue is followed by a looper idle so the second click lands on the next
        // page.
        wizard.findViewById(R.id.continue_btn).performClick();
        ShadowLooper.idleMainLooper();
        wizard.findViewById(R.id.continue_btn).performClick();
        // insert is retried until the reader takes the card, which happens only once the wizard
        // has started the association.
        assertTrue(AppStart.waitFor(() -> GatewayStandIn.DriverCard.INSTANCE.insert(CARD)));
        assertTrue(AppStart.waitFor(() -> pager.getCurrentItem() == DCAssociationWizardActivity.WizardStep.CONFIRM_CARD_ID.ordinal()));
        // The reader must accept the card once the wizard is on CONFIRM_CARD_ID.
        assertTrue(GatewayStandIn.DriverCard.INSTANCE.accept());
        return wizard;
    }

    @Test
    public void aDriverCardIsAssociatedFromTheAccount() throws InterruptedException {
        MainActivity[] main = new MainActivity[1];
        Fragment[] account = new Fragment[1];
        DCAssociationWizardActivity wizard = cardInserted(main, account);
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        assertTrue(AppStart.describe(wizard), AppStart.waitFor(() ->
                pager.getCurrentItem() == DCAssociationWizardActivity.WizardStep.DRIVER_CARD_ASSOCIATION_CONCLUDED.ordinal()));
        // The back-end's record for the signed-in user now holds the card under DriverCard.
        assertEquals(CARD, AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).get("DriverCard"));
        wizard.findViewById(R.id.continue_btn).performClick();
        // Continue on the concluded page finishes the wizard.
        assertTrue(AppStart.waitFor(wizard::isFinishing));
        TextView id = account[0].requireView().findViewById(R.id.driver_id_value);
        // The account screen updates its driver id to the card.
        assertTrue(AppStart.waitFor(() -> CARD.contentEquals(id.getText())));
    }

    @Test
    public void aCardThatAnotherUserHoldsIsRefused() throws InterruptedException {
        // A second user already holds CARD on the back-end, so associating it for the signed-in
        // user conflicts.
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("Email", "other@fleet.example");
        other.put("DriverCard", CARD);
        AppStart.BACKEND.getUsers().put("other@fleet.example", other);
        try {
            DCAssociationWizardActivity wizard = cardInserted(new MainActivity[1], new Fragment[1]);
            assertTrue(AppStart.describe(wizard), AppStart.waitFor(() -> wizard.getSupportFragmentManager().findFragmentByTag("DC_ALREADY_PRESENT") != null));
            assertTrue(AppStart.describe(wizard), AppStart.describe(wizard).contains(wizard.getString(R.string.dc_conflict_error)));
            // The refusal leaves the signed-in user with no DriverCard entry.
            assertNull(AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).get("DriverCard"));
        } finally {
            // The back-end persists across tests, so the other user is removed even if an
            // assertion fails.
            AppStart.BACKEND.getUsers().remove("other@fleet.example");
        }
    }

    @Test
    public void theAppWizardIsCompletedOnItsLastPageAndLeadsToTheWelcome() {
        // commit() writes the flag synchronously, so AppStart.start already sees the wizard as not
        // done and starts AppWizardActivity.
        Storage.INSTANCE.getGeneralSharedPrefs().edit().putBoolean(Storage.PrefKey.IS_WIZARD_COMPLETE.getKey(), false).commit();
        AppWizardActivity wizard = open(AppStart.start(new Intent(Intent.ACTION_MAIN)).get(), AppWizardActivity.class);
        View close = wizard.findViewById(R.id.close_wizard);
        assertFalse(close.getVisibility() == View.VISIBLE);
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        // Pages are visited one by one from the second page to the last; only after the last is
        // reached is close shown and the wizard marked complete.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, close.getVisibility());
        assertTrue(Storage.INSTANCE.isWizardComplete());
        close.performClick();
        // Closing hands over to the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), AppStart.nextScreen(wizard).getComponent().getClassName());
    }

    @Test
    public void theMicrophoneWizardShowsItsAnimatedPagesAndFinishesOnTheLast() throws InterruptedException {
        MainActivity[] main = new MainActivity[1];
        Fragment host = connectedHome(main);
        // tap returns the fragment shown after the tap, here the voice assistant section.
        assertEquals(DranoBexSectionFragment.class, HomeTest.tap(host, R.id.tertiary_button).getClass());
        HomeTest.tap(host, R.id.btn_driver_pal_getting_started);
        FragmentActivity started = open(main[0], DranoBexGettingStartedActivity.class);
        started.findViewById(R.id.btn_connect_to_vehicle_mic).performClick();
        MicConnectionWizardActivity wizard = open(started, MicConnectionWizardActivity.class);
        ViewPager2 pager = wizard.findViewById(R.id.view_pager);
        View finish = wizard.findViewById(R.id.alexa_btn);
        int last = MicConnectionWizardActivity.MicWizardStep.END_SETUP.ordinal();
        // Every page from 0 to END_SETUP is checked, and the finish button must be visible on the
        // last page only. Passing false to setCurrentItem skips the smooth scroll.
        for (int page = 0; page <= last; page++) {
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
            assertEquals(page == last, finish.getVisibility() == View.VISIBLE);
        }
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, here the
        // last page's position.
        LottieAnimationView animation = wizard.getSupportFragmentManager().findFragmentByTag("f" + last).requireView().findViewById(R.id.animation_view);
        // The last page's animation must have loaded its composition before finishing.
        assertTrue(AppStart.waitFor(() -> animation.getComposition() != null));
        finish.performClick();
        assertTrue(AppStart.waitFor(wizard::isFinishing));
    }

    @Test
    public void theSkillShowsItsLinkedAccountAndThingsToTry() throws InterruptedException {
        // Marks the skill as linked for the signed-in user on the back-end, which the skill
        // button's enabled icon then reflects.
        AppStart.BACKEND.getLinkedSkills().put(SignInTest.EMAIL, new LinkedHashMap<>(Map.of("MyIveco", true)));
        Fragment host = connectedHome(new MainActivity[1]);
        assertEquals(DranoBexSectionFragment.class, HomeTest.tap(host, R.id.tertiary_button).getClass());
        assertEquals(DranoBexSkillFragment.class, HomeTest.tap(host, R.id.btn_driver_pal_skills).getClass());
        Button skill = (Button) HomeTest.tapTarget(host, R.id.btn_my_iveco);
        assertTrue(AppStart.waitFor(() -> skill.getButtonImageRedId2() == R.drawable.ic_driver_pal_enabled));
        Fragment things = HomeTest.tap(host, R.id.btn_driver_pal_browse_things);
        assertEquals(DranoBexThingsToTryFeaturesFragment.class, things.getClass());
        RecyclerView list = things.requireView().findViewById(R.id.recyclerView);
        // The things-to-try list loads asynchronously and should hold two entries, one of which
        // reads "Ask for the fuel level".
        assertTrue(AppStart.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(AppStart.describe(host.requireActivity()), AppStart.describe(host.requireActivity()).contains("Ask for the fuel level"));
    }

    @Test
    public void theVinScanGuideOpensFromThePairingWizardsScanPageAndCloses() throws InterruptedException {
        AppStart.BACKEND.getLinkedSkills().put(SignInTest.EMAIL, new LinkedHashMap<>(Map.of("MyIveco", true)));
        MainActivity[] main = new MainActivity[1];
        HomeTest.home(main);
        // The pairing wizard is reached from the vehicle list opened through the menu.
        AppStart.menu(main[0]).findViewById(R.id.manage_connections).performClick();
        ShadowLooper.idleMainLooper();
        Fragment host = main[0].getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        HomeTest.tap(host, R.id.how_to_pairing);
        PairingWizardActivity pairing = open(main[0], PairingWizardActivity.class);
        // One continue brings the wizard to its scan page, where the guide link becomes visible.
        pairing.findViewById(R.id.continue_btn).performClick();
        View guide = pairing.findViewById(R.id.qr_code_open_tutorial_tv);
        assertTrue(AppStart.waitFor(() -> guide.getVisibility() == View.VISIBLE));
        guide.performClick();
        VINScanGuideActivity scanGuide = open(pairing, VINScanGuideActivity.class);
        scanGuide.findViewById(R.id.close_wizard).performClick();
        // Closing the guide finishes its activity at once, without waiting.
        assertTrue(scanGuide.isFinishing());
    }
}
