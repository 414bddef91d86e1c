/*
 * Robolectric tests of what the connected home screen does with GatewayStandIn's messages and with
 * the back-end data in AppStart.BACKEND. An apps status message leads to a warning in the driving
 * style recap. A bundle update is prepared by bundleUpdates, which seeds the back-end, publishes
 * the gateway's info and opens the list. runUpdate then taps the row and runs
 * PcmBundleUpdateService by hand from the recorded intent. notified and the row state report the
 * progress, read through the static service that runUpdate sets, so runUpdate must come first.
 * Charging and climate statuses are checked in the log file that file logging writes once
 * connectedWithFileLog has turned it on.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.GroupAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.bundles.ui.BundleUpdateFragment;
import app.dse.recap2.WarningItem;
import app.logging.FileLoggingTree;
import app.model.PcmBundle;
import app.repository.BundleRepositoryImpl;
import backend.BackendServer;
import com.dorvera.easyway.R;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.section_fragments.settings.SettingsTest;
import meltaren.reply.eu.services.PcmBundleUpdateService;
import start.AppStart;

/** What the connected vehicle's apps report, its charging and climate statuses, and its gateway's bundle updates from the back-end. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest extends KnownAccountSetup {
    /**
     * Filled by connectedHome; read for the activity's views, its started services and its
     * settings screen.
     */
    private static final MainActivity[] MAIN = new MainActivity[1];

    @Test
    public void theVehicleAppsStatusShowsTheMissingDriverCardConsentInTheRecap() throws InterruptedException {
        // The account's driver card id matches the id in the published message, whose consent is
        // false.
        AppStart.BACKEND.getUsers().get(SignInTest.EMAIL).put("DriverCard", "DC-1");
        GatewayStandIn.INSTANCE.publish("vehicleapp/v1/apps/status", "{\"dranoBex\":{\"enable\":true,\"vehicleType\":\"EDAILY\","
                + "\"vehMicAvailable\":false,\"driverCardAvailable\":true},\"vehicleApp\":{\"vehicle\":\"eDAILY\","
                + "\"driverCard\":{\"id\":\"DC-1\",\"consent\":false}},\"dse\":{\"serviceConfigType\":\"ADVANCED\"}}");
        Fragment recap = HomeTest.tap(connectedHome(MAIN), R.id.widgetDef);
        // the smart pack is active (the DSE service transmits), the driver card's consent is missing
        assertTrue(AppStart.waitFor(() -> warnings(recap) == 1));
        assertTrue(DseTest.texts(DseTest.row(recap, WarningItem.class)).contains("Driving style recap driver card missing consent"));
    }

    @SuppressWarnings("rawtypes")
    private static int warnings(Fragment recap) {
        // Takes the first RecyclerView that RegistrationTest.find collects under the recap's view.
        GroupAdapter adapter = (GroupAdapter) ((RecyclerView) RegistrationTest.find(recap.requireView(), RecyclerView.class, new java.util.ArrayList<>()).get(0)).getAdapter();
        int count = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Counts only items that are WarningItem instances; other rows of the recap are
            // skipped.
            count += adapter.getItem(i) instanceof WarningItem ? 1 : 0;
        }
        return count;
    }

    /** The back-end holds bundle 1.2.3.5 for the van whose gateway runs 1.2.3.4; gives the bundle updates screen, once it lists it. */
    private static Fragment bundleUpdates() throws InterruptedException {
        BackendServer.Vehicle van = new BackendServer.Vehicle("VIN0001", "123456", true);
        // 300,000 zero bytes, a size that aNewBundleIsDownloadedAndSentToTheVehicle later checks
        // on the gateway.
        van.setBundle(new BackendServer.Bundle("1.2.3.5", "EWA bundle", new byte[300_000]));
        AppStart.BACKEND.getVehicles().put("VIN0001", van);
        GatewayStandIn.INSTANCE.publish("vei/info", "{\"type\":\"PCM_INFO\",\"pcmInfo\":{\"serial\":\"SN-1\",\"vin\":\"VIN0001\",\"bundle\":\"1.2.3.4\"}}");
        Fragment host = connectedHome(MAIN);
        MAIN[0].findViewById(R.id.bundleUpdates).performClick();
        ShadowLooper.idleMainLooper();
        // The bundle updates screen is the nav host's primary navigation fragment after the click.
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(BundleUpdateFragment.class, screen.getClass());
        // row returns null while the list is empty, so the null check keeps the poll from
        // throwing.
        assertTrue(AppStart.waitFor(() -> row(screen) != null && "Version: 1.2.3.5".equals(text(row(screen), R.id.version))));
        return screen;
    }

    /** The bundle's row, as the screen's list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(Fragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A null result lets the callers' waits keep polling until the adapter has an item.
        if (adapter.getItemCount() == 0) {
            return null;
        }
        // Each call makes and binds a new holder for position 0 from the adapter's current data,
        // independent of layout; a view from an earlier call does not follow later changes, so
        // callers call row again each time.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /** Taps the row's button (a download's cost confirmed) and runs the service that the screen started for it. */
    private static void runUpdate(Fragment screen, int button) {
        row(screen).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // Only the download asks for its cost to be confirmed, in the dialog with this tag; the
        // transfer starts the service at once.
        if (button == R.id.download_button) {
            DialogFragment cost = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("BUNDLE_UPDATE_NOT_WARNING_DOWNLOAD");
            ((AlertDialog) cost.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Robolectric records started services instead of running them, so the recorded intent
        // must name PcmBundleUpdateService and the service is built and started with start id 1.
        Intent started = shadowOf(MAIN[0]).getNextStartedService();
        assertEquals(PcmBundleUpdateService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(PcmBundleUpdateService.class, started).create().startCommand(0, 1).get();
    }

    /** The service's steps take some seconds (the back-end's preparation, the gateway's installation). */
    private static boolean waitLonger(BooleanSupplier done) {
        // Up to five rounds of AppStart.waitFor, stopping at the first that sees the condition;
        // the value returned is one last check.
        for (int i = 0; i < 5 && !AppStart.waitFor(done); i++) {
            // again
        }
        return done.getAsBoolean();
    }

    private static PcmBundleUpdateService service;

    /** The text of the last service's notification on the bundle update channel. */
    private static String notified() {
        NotificationManager manager = (NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        String text = null;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Keeps the text of the last notification on this channel in the shadow's order; null
            // when there is none.
            if ("pcm-bundle-update".equals(notification.getChannelId())) {
                text = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        return text;
    }

    /** Downloads the listed bundle and sends it to the vehicle. */
    private static void downloadAndTransfer(Fragment screen) {
        runUpdate(screen, R.id.download_button);
        // The download is done when the transfer button is enabled and the notification reports
        // success.
        assertTrue(notified(), waitLonger(() -> row(screen).findViewById(R.id.transfer_button).isEnabled()
                && "Upload bundle download success".equals(notified())));
        runUpdate(screen, R.id.transfer_button);
        // The transfer is done when both the notification and the row's state report it.
        assertTrue(notified(), waitLonger(() -> "Upload bundle transfer success".equals(notified())
                && "Upload bundle final.".equals(text(row(screen), R.id.state))));
    }

    @Test
    public void aNewBundleIsDownloadedAndSentToTheVehicle() throws InterruptedException {
        Fragment screen = bundleUpdates();
        downloadAndTransfer(screen);
        assertTrue(GatewayStandIn.INSTANCE.getFirmwareBytes() >= 300_000);
        // Calls the repository's suspending getBundle from Java through runBlocking, with the
        // continuation passed as the second lambda argument.
        PcmBundle kept = (PcmBundle) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> BundleRepositoryImpl.INSTANCE.getBundle("VIN0001", c));
        assertTrue(kept.isTransferred());
    }

    @Test
    public void aSecondBundleUpdateDownloadsAndSendsTheNewBundle() throws InterruptedException {
        Fragment screen = bundleUpdates();
        downloadAndTransfer(screen);
        // the back-end offers a newer bundle once the first is sent; the vehicle's info, read again, leads to it
        AppStart.BACKEND.getVehicles().get("VIN0001").setBundle(new BackendServer.Bundle("1.2.4.0", "EWA bundle", new byte[400_000]));
        GatewayStandIn.INSTANCE.publish("vei/info", "{\"type\":\"PCM_INFO\",\"pcmInfo\":{\"serial\":\"SN-1\",\"vin\":\"VIN0001\",\"bundle\":\"1.2.3.4\"}}");
        // The download button must show again for the new version before the second round can tap
        // it.
        assertTrue(AppStart.waitFor(() -> "Version: 1.2.4.0".equals(text(row(screen), R.id.version))
                && row(screen).findViewById(R.id.download_button).getVisibility() == View.VISIBLE));
        downloadAndTransfer(screen);
        assertTrue(String.valueOf(GatewayStandIn.INSTANCE.getFirmwareBytes()), GatewayStandIn.INSTANCE.getFirmwareBytes() >= 400_000);
    }

    @Test
    public void aBundleThatTheBackEndNoLongerHoldsShowsTheFailedDownload() throws InterruptedException {
        Fragment screen = bundleUpdates();
        AppStart.BACKEND.getVehicles().get("VIN0001").setBundle(new BackendServer.Bundle("1.2.3.6", "EWA bundle", new byte[1]));
        runUpdate(screen, R.id.download_button);
        assertTrue(waitLonger(() -> "Upload bundle error.".equals(text(row(screen), R.id.state))));
        assertEquals("Bundle update notification error.", notified());
    }

    /**
     * The main screen's connectivity bar follows the vehicle's charging and climate statuses (its "last update" shows only over
     * a remote connection, which this build never has); each status that it reads goes into the log, kept in the file that the
     * settings screen shares once file logging is on there (the settings screen lists the phone's language, English here).
     */
    private static void connectedWithFileLog() throws InterruptedException {
        connectedHome(MAIN);
        // The file log switch is on the settings screen that SettingsTest.settings opens on the
        // main activity.
        SettingsTest.settings(MAIN[0]).findViewById(R.id.switch_file_log).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The gateway's charging status: its battery level, whether it charges, its start error's index and its stop reason. */
    private static void charging(int soc, boolean charging, int startError, String stopReason) {
        // Derived values follow soc: for soc 80, autonomyKm is 240 and remainingTimeMin is 20.
        // stopReason is inserted unquoted, so callers pass "null" or a quoted string.
        GatewayStandIn.INSTANCE.publish("remset/v1/charging/status", "{\"plugged\":true,\"soc\":" + soc + ",\"autonomyKm\":" + 3 * soc
                + ",\"maxDurationMin\":300,\"remainingTimeMin\":" + (100 - soc) + ",\"isCharging\":" + charging
                + ",\"chargingType\":\"NORMAL\",\"schedules\":[],\"startError\":" + startError + ",\"stopReason\":" + stopReason + "}");
    }

    /** Whether a line of the shared log holds every part. */
    private static boolean logged(String... parts) {
        try {
            // Reads the whole log file on every call; an IOException, for example before the file
            // exists, counts as not logged, so the wait keeps polling.
            return Files.readAllLines(FileLoggingTree.Companion.getLogFile().toPath()).stream()
                    .anyMatch(line -> java.util.Arrays.stream(parts).allMatch(line::contains));
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    @Config(qualifiers = "en")
    public void theGatewaysChargingAndClimateStatusesAreReadAndKeptInTheSharedLog() throws InterruptedException {
        connectedWithFileLog();
        // The test expects start error index 1 to be logged as UnableToWakeUp, and autonomyKm 240
        // as 240.0.
        charging(80, true, 1, "null");
        GatewayStandIn.INSTANCE.publish("remset/v1/clima/status", "{\"externalTemperatureC\":8.5,\"ecoMode\":true,\"isHeaterOn\":true,"
                + "\"isCoolerOn\":false,\"remainingTimeMin\":20,\"desiredTemperatureC\":21.0,\"keyStatus\":\"OFF\",\"schedules\":[],\"startError\":4}");
        // Each part is matched on its own within the same line, so the fields may appear in any
        // order and with others between them.
        assertTrue(AppStart.waitFor(() -> logged("observeStatus emit: RoutedData(data=ChargingStatus(plugged=true, autonomyKm=240.0, isCharging=true",
                "batteryLevel=80.0", "startError=UnableToWakeUp", "sourceType=Pcm")));
        // The climate status's start error index 4 must appear in the log as SocBelowThreshold.
        assertTrue(AppStart.waitFor(() -> logged("observeStatus emit: RoutedData(data=ClimateStatus(externalTemp=8.5, desiredTemp=21.0",
                "heaterOn=true", "startError=SocBelowThreshold", "sourceType=Pcm")));
    }

    @Test
    @Config(qualifiers = "en")
    public void aChangeOfTheChargingStatusIsReadAgain() throws InterruptedException {
        connectedWithFileLog();
        charging(35, true, 0, "null");
        // The first status is waited for before the second is published, so each log line is tied
        // to its own message.
        assertTrue(AppStart.waitFor(() -> logged("data=ChargingStatus(", "isCharging=true", "batteryLevel=35.0", "startError=NoError")));
        charging(100, false, 0, "\"COMPLETED\"");
        // The second message must be logged too, with stopReason "COMPLETED" read as Completed and
        // charging off at 100.
        assertTrue(AppStart.waitFor(() -> logged("data=ChargingStatus(", "isCharging=false", "batteryLevel=100.0", "stopReason=Completed")));
    }
}
