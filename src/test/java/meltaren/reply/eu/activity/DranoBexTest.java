/*
 * Tests the voice assistant reached from the home screen's section. The shared helper taps through
 * the home's tertiary button to the getting started screen. It checks that the intro video loads
 * through the player's web page bridge once networks are available, that the audio wizard reaches
 * its last page and closes from its toolbar, and that a guest's section hides the skill buttons.
 * The player test drives the bridge's signals in the order the page's script would send them.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.dorvera.easyway.R;
import meltaren.reply.eu.section_fragments.driver_pal.DranoBexSectionFragment;
import start.AppStart;

/** The voice assistant: its getting started screen with the video and the audio set-up wizard; a guest's section. */
@RunWith(RobolectricTestRunner.class)
public class DranoBexTest extends KnownAccountSetup {

    /** The getting started screen, opened from the home screen's voice assistant section; main[0] is set. */
    private static FragmentActivity gettingStarted(MainActivity[] main) throws InterruptedException {
        // HomeTest.home fills main[0], so the caller gets the main screen while this helper
        // returns the screen it opened.
        Fragment host = HomeTest.home(main);
        HomeTest.tap(host, R.id.tertiary_button);
        HomeTest.tap(host, R.id.btn_driver_pal_getting_started);
        // WizardsTest.open gives the activity of the given class that the main screen started,
        // once it is created.
        return WizardsTest.open(main[0], DranoBexGettingStartedActivity.class);
    }

    @Test
    public void theGettingStartedVideoOfTheBackEndsLabelsIsLoadedOnceThePhoneIsOnline() throws InterruptedException {
        FragmentActivity started = gettingStarted(new MainActivity[1]);
        View player = started.findViewById(R.id.dp_setting_up_player_view);
        // Android tells the app's network callbacks (the gateway library's and the player's) that networks are there
        joinVehicleWifi();
        // The first visible WebView under the player view is the player's page.
        WebView page = RegistrationTest.find(player, WebView.class, new ArrayList<>()).get(0);
        // The player library adds its YouTubePlayerBridge to the page only after setup, so the
        // test waits for it before casting it below.
        assertTrue(AppStart.waitFor(() -> shadowOf(page).getJavascriptInterface("YouTubePlayerBridge") != null));
        // the player's page tells it, as its script does, that the IFrame API and the player are ready
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        // The IFrame API signal comes first and its main-thread work is run by idling the looper,
        // before the player is told it is ready.
        bridge.sendYouTubeIFrameAPIReady();
        ShadowLooper.idleMainLooper();
        bridge.sendReady();
        // The player's commands reach the page as loaded URLs, so the last one holds the call that
        // loads the 'intro' video.
        assertTrue(String.valueOf(shadowOf(page).getLastLoadedUrl()),
                AppStart.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("Video('intro'")));
        assertEquals(View.VISIBLE, player.getVisibility());
        // The no-connection text is INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, started.findViewById(R.id.dp_getting_started_no_connection_desc_tv).getVisibility());
    }

    @Test
    public void theAudioWizardShowsItsLastPageAndClosesFromItsToolbar() throws InterruptedException {
        FragmentActivity started = gettingStarted(new MainActivity[1]);
        started.findViewById(R.id.btn_connect_to_vehicle_audio).performClick();
        NisConnectionWizardActivity wizard = WizardsTest.open(started, NisConnectionWizardActivity.class);
        ViewPager2 pager = wizard.findViewById(R.id.view_pager);
        // SELECT_MEDIA_SOURCE is the last step, and its ordinal is the pager index of the last
        // page.
        int last = NisConnectionWizardActivity.Step.SELECT_MEDIA_SOURCE.ordinal();
        // false turns off the smooth scroll, so the page changes at once without an animation.
        pager.setCurrentItem(last, false);
        ShadowLooper.idleMainLooper();
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which is the position
        // here, so "f" + last finds the shown page.
        View page = wizard.getSupportFragmentManager().findFragmentByTag("f" + last).requireView();
        assertEquals(wizard.getString(R.string.audio_wizard_page7_title), text(page, R.id.title));
        // The toolbar's first visible ImageButton is its navigation button, which closes the
        // wizard.
        RegistrationTest.find(wizard.findViewById(R.id.toolbar), ImageButton.class, new ArrayList<>()).get(0).performClick();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void aGuestsVoiceAssistantSectionListsNoSkills() {
        // A guest's welcome routes to the main screen, which is set up straight from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStart.nextScreen(SignInTest.welcomeAsGuest())).setup().get();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        assertEquals(DranoBexSectionFragment.class, HomeTest.tap(host, R.id.tertiary_button).getClass());
        // Both skill buttons must be GONE together; the getting started button stays visible
        // below.
        assertTrue(AppStart.waitFor(() -> HomeTest.tapTarget(host, R.id.btn_driver_pal_skills).getVisibility() == View.GONE
                && HomeTest.tapTarget(host, R.id.btn_driver_pal_skills2).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, HomeTest.tapTarget(host, R.id.btn_driver_pal_getting_started).getVisibility());
    }
}
