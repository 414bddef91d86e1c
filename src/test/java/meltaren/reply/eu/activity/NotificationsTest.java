package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.n0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import com.dorvera.easyway.R;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.section_fragments.notifications.NotificationsFragment;
import meltaren.reply.eu.services.MessagingService;
import start.AppStart;

/** The user's notifications from the main screen's menu (listed from the back-end, opened and read, read all, the unread badge), the vehicle's notifications from its gateway (listed, answered, deleted, the dialog) and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends KnownAccountSetup {
    /** The notifications screen's list of user notifications, opened from the menu of a main screen after sign-in. */
    private static RecyclerView userList(MainActivity[] main) {
        main[0] = Robolectric.buildActivity(MainActivity.class, AppStart.nextScreen(SignInTest.welcomeAfterSignIn())).setup().get();
        View menu = AppStart.menu(main[0]);
        assertTrue(AppStart.waitFor(() -> menu.findViewById(R.id.imgBadge).getVisibility() == View.VISIBLE));
        List<RecyclerView> lists = RegistrationTest.find((ViewGroup) notifications(main[0], menu).requireView(), RecyclerView.class, new ArrayList<>());
        return lists.get(0);
    }

    /** The notifications screen, opened from main's menu. */
    private static Fragment notifications(MainActivity main, View menu) {
        menu.findViewById(R.id.notifications).performClick();
        ShadowLooper.idleMainLooper();
        Fragment screen = screen(main);
        assertTrue(String.valueOf(screen), screen instanceof NotificationsFragment);
        return screen;
    }

    private static final String LIST = "notificationsmgr/v1/notification/list";
    private static final String RESPONSE = "notificationsmgr/v1/notification/response";
    private static final String STATUS = "notificationsmgr/v1/notification/status";

    /** A notification of the vehicle's notifications manager, unread, with the warning icon (3) and one button. */
    private static String vehicleNotification(String id, String title, String buttonId, String text) {
        return String.format("{\"notificationId\":\"%s\",\"severity\":1,\"timestamp\":1000,\"read\":false,\"vin\":\"VIN0001\","
                + "\"content\":{\"title\":\"%s\",\"description\":\"From the vehicle\",\"iconId\":3,\"buttons\":[{\"buttonId\":\"%s\",\"text\":\"%s\"}]}}", id, title, buttonId, text);
    }

    /** The main screen with the current vehicle's gateway connected, holding notifications; main[0] is set. */
    private static void connected(MainActivity[] main, String notifications) throws Exception {
        GatewayStandIn.INSTANCE.getResources().put(LIST, "{\"notifications\":[" + notifications + "]}");
        connectedHome(main);
    }

    /** The notifications screen's vehicle page (the switch's second side), listing what the gateway holds; main[0] is set. */
    private static View vehiclePage(MainActivity[] main, String notifications) throws Exception {
        connected(main, notifications);
        Fragment screen = notifications(main[0], AppStart.menu(main[0]));
        RegistrationTest.find((ViewGroup) screen.requireView(), ViewPager2.class, new ArrayList<>()).get(0).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        return screen.requireView();
    }

    /** Opens the row that shows title and taps its button that says text. */
    private static void answer(View page, String title, String text) {
        ViewGroup row = (ViewGroup) shown(page, title).getParent();
        RegistrationTest.find(row, LinearLayoutCompat.class, new ArrayList<>()).get(0).performClick();
        ShadowLooper.idleMainLooper();
        shown(row, text).performClick();
    }

    /** The shown text view under view that says text, or null. */
    private static TextView shown(View view, String text) {
        for (TextView shown : RegistrationTest.find(view, TextView.class, new ArrayList<>())) {
            if (shown.isShown() && text.contentEquals(shown.getText())) {
                return shown;
            }
        }
        return null;
    }

    private static Map<String, Object> stored(String id) {
        for (Map<String, Object> notification : AppStart.BACKEND.getNotifications().get(SignInTest.EMAIL)) {
            if (id.equals(notification.get("notificationId"))) {
                return (Map<String, Object>) (Map<String, ?>) notification;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void theUsersNotificationsAreListedAndOneOpenedIsMarkedRead() {
        String id = AppStart.BACKEND.addNotification(SignInTest.EMAIL, "Service due", "Book a visit", null, Map.of("READ", "Got it"), 11);
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = userList(main);
        assertTrue(AppStart.describe(main[0]), AppStart.waitFor(() -> list.getChildCount() > 0 && shown(list.getChildAt(0), "Service due") != null));
        RegistrationTest.find(list.getChildAt(0), LinearLayoutCompat.class, new ArrayList<>()).get(0).performClick();
        ShadowLooper.idleMainLooper();
        shown(list.getChildAt(0), "Got it").performClick();
        assertTrue(AppStart.waitFor(() -> "READ".equals(stored(id).get("action"))));
    }

    @Test
    public void readAllMarksEveryNotificationReadAndClearsTheBadge() {
        String first = AppStart.BACKEND.addNotification(SignInTest.EMAIL, "Service due", "Book a visit", null, Map.of());
        String second = AppStart.BACKEND.addNotification(SignInTest.EMAIL, "Tyres", "Check the pressure", null, Map.of());
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = userList(main);
        assertTrue(AppStart.waitFor(() -> shown(list, "Tyres") != null));
        MaterialButton readAll = RegistrationTest.find((View) list.getParent(), MaterialButton.class, new ArrayList<>()).get(0);
        assertTrue(AppStart.waitFor(readAll::isShown));
        readAll.performClick();
        assertTrue(AppStart.waitFor(() -> "READ".equals(stored(first).get("action")) && "READ".equals(stored(second).get("action"))));
        assertTrue(AppStart.waitFor(() -> !readAll.isShown()));
        View badge = AppStart.menu(main[0]).findViewById(R.id.imgBadge);
        assertTrue(AppStart.waitFor(() -> badge.getVisibility() != View.VISIBLE));
    }

    @Test
    public void aPushMessageIsShownAsASystemNotificationThatOpensTheNotifications() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStart.nextScreen(SignInTest.welcomeAfterSignIn())).setup().get();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of(), new n0_2.b_2("Tyre pressure", "Check the tyres")));
        ShadowNotificationManager tray = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue(AppStart.waitFor(() -> tray.size() == 1));
        Notification shown = tray.getAllNotifications().get(0);
        assertEquals("Tyre pressure", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(screen(opened)), screen(opened) instanceof NotificationsFragment);
    }

    @Test
    public void aTappedPushMessageOpensTheNotificationsScreenWithItsNotification() {
        String id = AppStart.BACKEND.addNotification(SignInTest.EMAIL, "Service due", "Book a visit");
        AppStart.nextScreen(SignInTest.welcomeAfterSignIn());
        // Android starts the launcher with the push message's data when its system notification is tapped.
        Activity main = AppStart.next(AppStart.start(new Intent(Intent.ACTION_MAIN).putExtra("from", "push").putExtra("notification-id", id)).get());
        Fragment screen = screen((MainActivity) main);
        assertTrue(AppStart.describe(main), screen instanceof NotificationsFragment);
        assertEquals(id, screen.requireArguments().getString("argument"));
    }

    @Test
    public void aNewPushTokenIsSubscribedAtTheBackEnd() {
        AppStart.start(new Intent(Intent.ACTION_MAIN));
        Robolectric.buildService(MessagingService.class).create().get().onNewToken("push-token-1");
        assertTrue(AppStart.waitFor(() -> AppStart.BACKEND.getNotificationSubscriptions().contains("push-token-1")));
    }

    @Test
    public void aVehicleNotificationFromTheGatewayIsListedAndAnsweredWithItsButton() throws Exception {
        View page = vehiclePage(new MainActivity[1], vehicleNotification("v-1", "Low AdBlue", "READ", "Got it"));
        assertTrue(AppStart.waitFor(() -> shown(page, "Low AdBlue") != null));
        answer(page, "Low AdBlue", "Got it");
        assertTrue(AppStart.waitFor(() -> String.valueOf(GatewayStandIn.INSTANCE.getResources().get(RESPONSE)).matches(".*v-1.*READ.*")));
    }

    @Test
    public void aVehicleNotificationDeletedLeavesTheGatewayAndTheList() throws Exception {
        MainActivity[] main = new MainActivity[1];
        View page = vehiclePage(main, vehicleNotification("v-2", "Tyre worn", "DELETE", "Delete"));
        assertTrue(AppStart.waitFor(() -> shown(page, "Tyre worn") != null));
        // the gateway refuses the deletion (the app may not use it): the notification stays listed
        GatewayStandIn.INSTANCE.getDeniedCapabilities().put("notificationsmgr", List.of("v1/notification/delete"));
        answer(page, "Tyre worn", "Delete");
        assertTrue(AppStart.waitFor(() -> AppStart.describe(main[0]).contains(main[0].getString(R.string.unauthorized_desc))));
        ShadowLooper.idleMainLooper();
        GatewayStandIn.INSTANCE.getDeniedCapabilities().clear();
        assertTrue(shown(page, "Tyre worn") != null);
        shown(page, "Delete").performClick();
        assertTrue(AppStart.waitFor(() -> !GatewayStandIn.INSTANCE.getResources().get(LIST).contains("v-2") && shown(page, "Tyre worn") == null));
    }

    @Test
    public void aNotificationThatTheVehicleSendsIsShownInADialogAndAnswered() throws Exception {
        GatewayStandIn.INSTANCE.publish(STATUS, "{\"notifications\":[" + vehicleNotification("v-3", "Door open", "READ", "OK") + "]}");
        MainActivity[] main = new MainActivity[1];
        connected(main, "");
        assertTrue(AppStart.describe(main[0]), AppStart.waitFor(() -> main[0].getSupportFragmentManager().findFragmentByTag("NOTIFICATION_DIALOG_TAG") != null));
        // the phone turns: the dialog that Android creates again shows the notification again
        main[0] = turned(main[0]);
        assertTrue(AppStart.describe(main[0]), AppStart.waitFor(() -> AppStart.describe(main[0]).contains("Door open")));
        View dialog = ((DialogFragment) main[0].getSupportFragmentManager().findFragmentByTag("NOTIFICATION_DIALOG_TAG")).requireDialog().getWindow().getDecorView();
        assertTrue(AppStart.waitFor(() -> shown(dialog, "OK") != null));
        shown(dialog, "OK").performClick();
        GatewayStandIn.INSTANCE.getResources().remove(STATUS);
        assertTrue(AppStart.waitFor(() -> String.valueOf(GatewayStandIn.INSTANCE.getResources().get(RESPONSE)).matches(".*v-3.*READ.*")));
        assertTrue(AppStart.waitFor(() -> main[0].getSupportFragmentManager().findFragmentByTag("NOTIFICATION_DIALOG_TAG") == null));
    }
}
