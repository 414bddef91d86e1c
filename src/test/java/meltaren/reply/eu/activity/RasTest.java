package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.jobs.AbortSessionFragment;
import app.jobs.SessionFragment;
import app.prefs.Storage;
import com.dorvera.easyway.R;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.SUPApplication;
import meltaren.reply.eu.section_fragments.vehicle.VehicleSectionFragment;
import meltaren.reply.eu.section_fragments.vehicle.ans.ANSSectionFragment;
import meltaren.reply.eu.section_fragments.vehicle.ras.RasSectionFragment;
import meltaren.reply.eu.section_fragments.vehicle.ras_unattended.RasUnMainFragment;
import meltaren.reply.eu.widgets.SUPMotionSwitch;
import start.AppStart;

/** Remote assistance from the vehicle section, with the current vehicle connected to its gateway (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RasTest extends KnownAccountSetup {
    private static final MainActivity[] MAIN = new MainActivity[1];

    /** The user leaves the section for the home screen, which ends its view model and the gateway subscriptions that it holds. */
    @After
    public void leaveTheSection() {
        // The nav host is looked up again each time, because every test builds a new main activity
        // into MAIN.
        NavController nav = NavHostFragment.findNavController(MAIN[0].getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment));
        // popBackStack returns false once nothing is left to pop; idling after each pop lets that
        // fragment's teardown run before the next pop.
        while (nav.popBackStack()) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Opens a section from the vehicle section of the signed-in main screen, the phone on its vehicle's Wi-Fi, whose gateway
     * reports the assistance service (ANS) enabled or not: the vehicle section shows its ANS entry accordingly.
     */
    private static Fragment section(int button, boolean ans) throws InterruptedException {
        // Published before connecting, with ans written as a JSON boolean, so the status is there
        // when the app subscribes.
        GatewayStandIn.INSTANCE.publish("vei/apps/status", "{\"appsAnsStatus\":{\"enable\":" + ans + "}}");
        Fragment host = connectedHome(MAIN);
        // Waits until the app's stored flag matches the gateway's report, so the visibility check
        // below sees the new value and not a leftover one.
        assertTrue(AppStart.waitFor(() -> Storage.INSTANCE.isAnsEnabled() == ans));
        HomeTest.tap(host, R.id.secondary_button);
        // The ANS entry is visible only when the gateway reports ANS enabled; otherwise it is
        // GONE, not INVISIBLE.
        assertEquals(ans ? View.VISIBLE : View.GONE, HomeTest.tapTarget(host, R.id.btn_ans).getVisibility());
        HomeTest.tap(host, button);
        // the unattended section opens once the app has checked the internet and refreshed its token
        assertTrue(AppStart.waitFor(() -> !(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof VehicleSectionFragment)));
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Presses a button of the dialog that [owner] shows under [tag]; gives the dialog's view. */
    private static View press(Fragment owner, String tag, int button) {
        // The dialog is looked up in the owner's child fragment manager by tag, then cast to
        // AlertDialog so its buttons can be reached by DialogInterface constant.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) owner.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        // The view is taken before the press, because callers read its texts after the press may
        // have dismissed the dialog.
        View content = dialog.getWindow().getDecorView();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return content;
    }

    /** Taps a side's label of the tabs' switch; its thumb moves as the screen draws its frames, and the page shows once it is there. */
    private static void tab(SUPMotionSwitch tabs, ViewPager pages, int label, int page) {
        tabs.findViewById(label).performClick();
        // A 1×1 bitmap is enough for draw to run. Each poll of waitFor draws one frame, which
        // advances the thumb until the pager reaches the page.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertTrue(AppStart.waitFor(() -> { tabs.draw(frame); return pages.getCurrentItem() == page; }));
    }

    /** A row of the jobs list, as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View jobRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Creating and binding a holder of view type 0 gives a row for any position, even one not
        // laid out on screen, assuming the adapter has a single view type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        // Returns the first child fragment of the given type, or null when there is none.
        return parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    @Test
    public void theRasSectionShowsTheGatewaysSessionStatusAsItArrives() throws InterruptedException {
        // an earlier connection stored the assistance service as enabled; this vehicle's gateway reports it disabled
        Storage.INSTANCE.getMyAppSharedPrefs().edit().putBoolean(Storage.PrefKey.ANS_ENABLED.getKey(), true).commit();
        Fragment ras = section(R.id.btn_ras, false);
        // The exact class is compared, so a subclass would fail.
        assertEquals(RasSectionFragment.class, ras.getClass());
        View screen = ras.requireView();
        // no session and the remote tool engine up: the disclaimer comes first
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.checkbox_consent) != null));
        View accept = screen.findViewById(R.id.btn_accept);
        // Accept stays disabled until the consent box is checked.
        assertFalse(accept.isEnabled());
        ((CheckBox) screen.findViewById(R.id.checkbox_consent)).setChecked(true);
        accept.performClick();
        // Accepting the disclaimer leads to the session start button.
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.btn_start_session) != null));
    }

    @Test
    public void theAssistanceSectionShowsTheGatewaysAssistanceStep() throws InterruptedException {
        Fragment ans = section(R.id.btn_ans, true);
        assertEquals(ANSSectionFragment.class, ans.getClass());
        View screen = ans.requireView();
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.container_step1).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.container_step2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void aDealerIsDeniedThenAcceptedAndTheSessionAborted() throws InterruptedException {
        Fragment ras = section(R.id.btn_ras, false);
        View screen = ras.requireView();
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.checkbox_consent) != null));
        ((CheckBox) screen.findViewById(R.id.checkbox_consent)).setChecked(true);
        screen.findViewById(R.id.btn_accept).performClick();
        // First round: the dealer is denied with the negative button, and the screen returns to
        // the start button. Second round: a new session is accepted with the positive button.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.btn_start_session) != null));
            screen.findViewById(R.id.btn_start_session).performClick();
            // The code is expected to be exactly six digits; the dealer joins with it.
            assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.lbl_code) != null && text(screen, R.id.lbl_code).matches("\\d{6}")));
            // the dealer enters the code that the app shows
            assertTrue(GatewayStandIn.Ras.INSTANCE.dealerJoins("Garage Nord", text(screen, R.id.lbl_code)));
            // The session fragment is looked up again each round, because a denied session may
            // replace it.
            Fragment session = child(ras, SessionFragment.class);
            assertTrue(AppStart.waitFor(() -> session.getChildFragmentManager().findFragmentByTag("SessionFragment.AcceptOrDenyDealerDialog") != null));
            View dealer = press(session, "SessionFragment.AcceptOrDenyDealerDialog", button);
            // The dealer name given to dealerJoins must appear in the dialog's text.
            assertEquals("Garage Nord asks to connect to your vehicle.", text(dealer, R.id.dealer_info));
        }
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.btn_abort_session) != null));
        assertTrue(GatewayStandIn.INSTANCE.getResources().get("ras/ws").contains("SessionRunning"));
        screen.findViewById(R.id.btn_abort_session).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation dialog belongs to AbortSessionFragment, a child of the session
        // fragment, under the tag "GENERAL_DIALOG".
        press(child(child(ras, SessionFragment.class), AbortSessionFragment.class), "GENERAL_DIALOG", DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.btn_start_session) != null));
        assertTrue(GatewayStandIn.INSTANCE.getResources().get("ras/ws").contains("NoConnection"));
    }

    @Test
    public void anAssistanceRequestOpensADossierWithAConfirmedPhoneNumberAndCloses() throws InterruptedException {
        Fragment ans = section(R.id.btn_ans, true);
        View screen = ans.requireView();
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.container_step1).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.start_button).performClick();
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.container_step2).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.step2_ok_button).performClick();
        assertTrue(AppStart.waitFor(() -> ans.getChildFragmentManager().findFragmentByTag("PhoneNumberDialog") != null));
        AlertDialog phone = (AlertDialog) ((DialogFragment) ans.getChildFragmentManager().findFragmentByTag("PhoneNumberDialog")).getDialog();
        EditText number = phone.findViewById(R.id.phone_number);
        // The negative button is the one that confirms the number here. It stays disabled for "+39
        // 123" and enables for "+39123456789", and pressing it moves on to step 3.
        number.setText("+39 123");
        assertFalse(phone.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());
        number.setText("+39123456789");
        assertTrue(phone.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());
        press(ans, "PhoneNumberDialog", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.container_step3).getVisibility() == View.VISIBLE));
        ((CheckBox) screen.findViewById(R.id.gdpr_accept)).setChecked(true);
        screen.findViewById(R.id.step3_yes_button).performClick();
        // The confirmed number appears in the dossier once the GDPR consent is given and step 3 is
        // answered yes.
        assertTrue(AppStart.waitFor(() -> text(screen, R.id.dossier_info5).contains("+39123456789")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.container_step5).getVisibility());
        // (?s) lets .* cross line breaks in the description; the case number is any run of digits
        // after "ANS-".
        assertTrue(text(screen, R.id.step5_description), text(screen, R.id.step5_description).matches("(?s).*Case ANS-\\d+ has been opened.*"));
        screen.findViewById(R.id.step5_cancel_button).performClick();
        // Cancelling the dossier returns to step 1 and hides the dossier details.
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.container_step1).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.dossier_info1).getVisibility());
    }

    @Test
    public void anUnattendedJobThatFailsShowsItsErrorAndRepeatedRunsToItsEnd() throws Exception {
        GatewayStandIn.Ras.INSTANCE.getPackages().add(new JSONObject().put("jobID", "PKG-1").put("displayName", "Brake control")
                .put("displayDescription", "Brake control unit software").put("jobStatus", "Ready").put("version", "2.1").put("duration", 12));
        // the vehicle's battery is low at first
        GatewayStandIn.Ras.INSTANCE.setInitialConditions(12);
        // btn_ras_un opens the unattended section, with ANS reported disabled.
        Fragment rasu = section(R.id.btn_ras_un, false);
        assertEquals(RasUnMainFragment.class, rasu.getClass());
        View screen = rasu.requireView();
        // Two rounds through package, update and consent. The first ends on the failed conditions
        // check, and the second passes it.
        for (int check = 0; check < 2; check++) {
            assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.lbl_package_title) != null));
            assertEquals("Brake control", text(screen, R.id.lbl_package_title));
            assertEquals("12 min", text(screen, R.id.lbl_package_duration));
            screen.findViewById(R.id.img_package_download).performClick();
            assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.btn_get_update) != null));
            screen.findViewById(R.id.btn_get_update).performClick();
            assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.checkbox_consent) != null));
            ((CheckBox) screen.findViewById(R.id.checkbox_consent)).setChecked(true);
            screen.findViewById(R.id.btn_accept).performClick();
            if (check == 0) {
                // the conditions check fails on the low battery; the battery is charged, the user closes its screen and tries again
                assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.title_text) != null && text(screen, R.id.title_text).endsWith("(12)")));
                // The conditions are changed before closing, so the next round's check passes.
                GatewayStandIn.Ras.INSTANCE.setInitialConditions(0);
                screen.findViewById(R.id.close_button).performClick();
                ShadowLooper.idleMainLooper();
            }
        }
        // the vehicle's conditions are checked, then the job starts
        assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.btn_start_update) != null));
        screen.findViewById(R.id.btn_start_update).performClick();
        // ends[0] is the text expected after the failing run and ends[1] the text after the
        // successful one; the success text depends on SUPApplication.Companion.isElectric().
        String[] ends = {rasu.getString(R.string.ras_unatt_exit_failed_retry_immediate), rasu.getString(SUPApplication.Companion.isElectric()
                ? R.string.ras_unatt_update_success_electric : R.string.ras_unatt_update_success)};
        for (int i = 0; i < 2; i++) {
            assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.download_progress) != null));
            // The first run reports 40% and the second 90%.
            GatewayStandIn.Ras.INSTANCE.unattendedProgress("PROGRAMMING", 40 + 50 * i);
            // The lambda cannot capture i, which the loop changes, so the value is copied into the
            // effectively final done; end does the same for ends[i].
            int done = 40 + 50 * i;
            assertTrue(AppStart.waitFor(() -> (done + "%").equals(text(screen, R.id.download_percentage))));
            // Exit code 72 ends the first run as a failure, and 0 ends the second as a success.
            GatewayStandIn.Ras.INSTANCE.unattendedEnds(i == 0 ? 72 : 0);
            String end = ends[i];
            assertTrue(AppStart.waitFor(() -> screen.findViewById(R.id.lbl_status_desc) != null && end.equals(text(screen, R.id.lbl_status_desc))));
            if (i == 0) {
                assertEquals("Exit code: 72", text(screen, R.id.lbl_exit_code));
                // Repeat starts a second run, which brings back the progress view the loop waits
                // for.
                screen.findViewById(R.id.btn_repeat).performClick();
            }
        }
        // The OK button shows only after the successful run.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_ok).getVisibility());

        // the remote assistance's jobs tab, once a session is asked for, lists both runs; the failed one's restart runs it again
        Fragment host = MAIN[0].getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        // Popping back to the vehicle section, then tapping btn_ras, opens remote assistance in
        // the same main screen.
        NavHostFragment.findNavController(host).popBackStack();
        ShadowLooper.idleMainLooper();
        // HomeTest.tap gives the fragment it opened, whose view is searched from here on.
        View ras = HomeTest.tap(host, R.id.btn_ras).requireView();
        assertTrue(AppStart.waitFor(() -> ras.findViewById(R.id.checkbox_consent) != null));
        ((CheckBox) ras.findViewById(R.id.checkbox_consent)).setChecked(true);
        ras.findViewById(R.id.btn_accept).performClick();
        assertTrue(AppStart.waitFor(() -> ras.findViewById(R.id.btn_start_session) != null));
        ras.findViewById(R.id.btn_start_session).performClick();
        SUPMotionSwitch tabs = ras.findViewById(R.id.switch_ras_tabs);
        // The tab switch only enables once a session has been requested.
        assertTrue(AppStart.waitFor(tabs::isEnabled));
        ViewPager pages = ras.findViewById(R.id.ras_view_pager);
        tab(tabs, pages, R.id.lbl_right, 1);
        RecyclerView jobs = ras.findViewById(R.id.jobs_recycler_view);
        // Two jobs are listed, newest first: row 0 is the successful second run and row 1 the
        // failed first one.
        assertTrue(AppStart.waitFor(() -> jobs.getAdapter().getItemCount() == 2));
        assertEquals(host.getString(R.string.ras_job_status_ok), text(jobRow(jobs, 0), R.id.lbl_job_status));
        // a finished job shows no failure warning
        assertEquals(View.GONE, jobRow(jobs, 0).findViewById(R.id.img_status_warning).getVisibility());
        View failed = jobRow(jobs, 1);
        assertEquals(host.getString(R.string.ras_job_status_failed), text(failed, R.id.lbl_job_status));
        assertEquals("Brake control", text(failed, R.id.lbl_job_desc));
        // Restarting the failed job adds a new running job at row 0 with the same package
        // description.
        failed.findViewById(R.id.img_package_restart).performClick();
        assertTrue(AppStart.waitFor(() -> host.getString(R.string.ras_job_status_running).equals(text(jobRow(jobs, 0), R.id.lbl_job_status))));
        assertEquals("Brake control", text(jobRow(jobs, 0), R.id.lbl_job_desc));
        // the user cancels the session request on its tab
        tab(tabs, pages, R.id.lbl_left, 0);
        ras.findViewById(R.id.btn_cancel_request).performClick();
        assertTrue(AppStart.waitFor(() -> GatewayStandIn.INSTANCE.getResources().get("ras/ws").contains("NoConnection")));
    }
}
