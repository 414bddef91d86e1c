package meltaren.reply.eu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.dorvera.easyway.R;
import kotlin.Pair;
import language.MicLanguage;
import meltaren.reply.eu.section_fragments.driver_pal.DranoBexSectionFragment;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.DpSetupErrorFragment;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.DpSetupLoadingFragment;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.DpSetupScanListFragment;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.FwResultFragment;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.PairMicFragment;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.PreconditionFragment;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.SelectMicLanguageFragment;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.SetupMicActivity;
import micstandin.MicStandIn;
import start.AppStart;

/** The voice assistant's microphone set-up: scan, pair, language and firmware update; Bluetooth refused, turned off, a firmware the back-end lacks. */
@RunWith(RobolectricTestRunner.class)
public class MicSetupTest extends KnownAccountSetup {
    /**
     * The UUID for which inRange creates the socket to the microphone.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The content begins with 2.1.0, the same version as in the firmware name the test sets on the
     * back-end. The microphone must end up holding exactly these bytes.
     */
    private static final byte[] IMAGE = "2.1.0\nEWA-42 voice firmware".getBytes(StandardCharsets.UTF_8);

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** The connected home's voice assistant section opens the microphone set-up on its preconditions. */
    private static SetupMicActivity setUp() throws InterruptedException {
        MainActivity[] main = new MainActivity[1];
        Fragment host = connectedHome(main);
        assertEquals(DranoBexSectionFragment.class, HomeTest.tap(host, R.id.tertiary_button).getClass());
        HomeTest.tapTarget(host, R.id.btn_driver_pal_update_mic).performClick();
        // The update button starts SetupMicActivity, and it is built from that started intent so
        // its extras reach the activity.
        Intent next = AppStart.nextScreen(main[0]);
        assertEquals(SetupMicActivity.class.getName(), next.getComponent().getClassName());
        SetupMicActivity setup = Robolectric.buildActivity(SetupMicActivity.class, next).setup().get();
        // Every test continues from the preconditions step.
        assertTrue(step(setup) instanceof PreconditionFragment);
        return setup;
    }

    private static Fragment step(SetupMicActivity setup) {
        return screen(setup, R.id.dp_mic_setup_container);
    }

    private static boolean at(SetupMicActivity setup, Class<? extends Fragment> type) {
        // Waits for the container to show a fragment of that type and returns whether it did so
        // before waitFor gave up.
        return AppStart.waitFor(() -> type.isInstance(step(setup)));
    }

    private static void tap(SetupMicActivity setup, int id) {
        // Idling after the click runs the fragment transaction it caused, so the next check sees
        // the new step.
        step(setup).requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The user answers Android's request to turn Bluetooth on: allowed, Bluetooth comes on. */
    private static void answerBluetoothRequest(SetupMicActivity setup, boolean allow) {
        // The app asked with startActivityForResult, and the shadow hands back that request, which
        // must be the enable action.
        Intent request = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        // The adapter's state is set before the result arrives, so the app finds Bluetooth on or
        // still off when it handles the result. allow true gives RESULT_OK, false gives
        // RESULT_CANCELED.
        shadowOf(adapter()).setEnabled(allow);
        shadowOf(setup).receiveResult(request, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
    }

    /** The microphone is in range of the phone's discovery: Android reports it found, then the discovery's end. */
    private static void discover(MicStandIn mic) {
        // Broadcasts only once discovery is running, so they reach the app while it is scanning.
        assertTrue(AppStart.waitFor(() -> adapter().isDiscovering()));
        BluetoothDevice device = adapter().getRemoteDevice(mic.getAddress());
        // The name set on the shadow device is what the scan list shows and what pair() compares
        // with.
        shadowOf(device).setName(mic.getName());
        Context context = RuntimeEnvironment.getApplication();
        // The found broadcast carries the device and a signal strength; the finished broadcast
        // then ends the scan.
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ShadowLooper.idleMainLooper();
    }

    /** The serial port socket that Android gives the app next for the microphone, its other end on the microphone. */
    private static void inRange(MicStandIn mic) throws IOException {
        BluetoothDevice device = adapter().getRemoteDevice(mic.getAddress());
        ShadowBluetoothDevice.reset();
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
        ReflectionHelpers.setField(socket, "mDevice", device);
        mic.link(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
    }

    /** From the preconditions: no paired microphone, so the pairing steps; a scan finds mic, which is chosen and connected. */
    private static void pair(SetupMicActivity setup, MicStandIn mic) throws IOException {
        // Continue with no paired microphone leads to the scan list. The how-to-pair and scan
        // buttons then start a discovery that discover() answers, which returns to the list.
        tap(setup, R.id.continue_btn);
        assertTrue(at(setup, DpSetupScanListFragment.class));
        tap(setup, R.id.how_to_pair_mic_btn);
        assertTrue(at(setup, PairMicFragment.class));
        tap(setup, R.id.scan_mic_btn);
        discover(mic);
        assertTrue(at(setup, DpSetupScanListFragment.class));
        RecyclerView list = step(setup).requireView().findViewById(R.id.device_list);
        // Waits until the first row is bound; its text1 must carry the microphone's name.
        assertTrue(AppStart.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(mic.getName(), text(list.findViewHolderForAdapterPosition(0).itemView, android.R.id.text1));
        // The socket is linked before the click, because choosing the row makes the app connect to
        // the device.
        inRange(mic);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void aFoundMicrophoneIsPairedAndUpdatedInTheChosenLanguage() throws Exception {
        // The back-end offers version 2.1.0 with the IMAGE bytes, while the microphone reports
        // 1.0.0 and English. The result screen therefore offers an update to 2.1.0.
        AppStart.BACKEND.setMicFirmware(new Pair<>("ewa42_fw_2.1.0", IMAGE));
        shadowOf(adapter()).setEnabled(true);
        MicStandIn mic = new MicStandIn("EWA-42 Mic", "00:11:22:33:44:55", "1.0.0", MicLanguage.English.instance.getCode());
        SetupMicActivity setup = setUp();
        pair(setup, mic);
        assertTrue(AppStart.describe(setup), at(setup, FwResultFragment.class));
        assertEquals(setup.getString(R.string.dp_fw_to_update, "2.1.0"), text(step(setup).requireView(), R.id.result));
        tap(setup, R.id.first_btn);
        assertTrue(at(setup, SelectMicLanguageFragment.class));
        // German is chosen here and checked on the microphone later, in place of the English it
        // reported.
        tap(setup, R.id.de);
        tap(setup, R.id.proceed);
        assertTrue(AppStart.describe(setup), AppStart.waitFor(() -> !mic.getLinked()));
        assertArrayEquals(IMAGE, mic.getImage());
        assertEquals(MicLanguage.German.instance.getCode(), mic.getLanguage());
        // A fresh socket lets the app connect again. The result screen must then show the updated
        // text, two newlines and 2.1.0, and the microphone must report 2.1.0.
        inRange(mic);
        assertTrue(AppStart.describe(setup), AppStart.waitFor(() -> step(setup) instanceof FwResultFragment
                && text(step(setup).requireView(), R.id.result).equals(setup.getString(R.string.dp_fw_updated) + "\n\n2.1.0")));
        assertEquals("2.1.0", mic.getFirmware());
    }

    @Test
    public void bluetoothRefusedKeepsThePreconditionsUntilItIsAllowed() throws InterruptedException {
        // Bluetooth starts off, so continue makes the app ask Android to turn it on.
        shadowOf(adapter()).setEnabled(false);
        SetupMicActivity setup = setUp();
        tap(setup, R.id.continue_btn);
        answerBluetoothRequest(setup, false);
        // After the refusal, six seconds of simulated time are run so any delayed work happens,
        // and the preconditions must still be shown.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(step(setup) instanceof PreconditionFragment);
        tap(setup, R.id.continue_btn);
        // The second request is allowed, so the set-up moves on to the scan's loading screen.
        answerBluetoothRequest(setup, true);
        assertTrue(at(setup, DpSetupLoadingFragment.class));
        assertEquals(setup.getString(R.string.dp_loading_scan), text(step(setup).requireView(), R.id.loading_reason));
    }

    @Test
    public void bluetoothTurnedOffDuringTheScanIsShownAndTurnedOnAgain() throws InterruptedException {
        shadowOf(adapter()).setEnabled(true);
        SetupMicActivity setup = setUp();
        tap(setup, R.id.continue_btn);
        assertTrue(at(setup, DpSetupLoadingFragment.class));
        // Turning Bluetooth off while the scan loads must lead to the error screen with the
        // Bluetooth-off reason, whose button asks to turn it on again.
        shadowOf(adapter()).setEnabled(false);
        assertTrue(at(setup, DpSetupErrorFragment.class));
        assertEquals(setup.getString(R.string.dp_error_bt_off), text(step(setup).requireView(), R.id.error_reason));
        tap(setup, R.id.turn_bt_on);
        answerBluetoothRequest(setup, true);
        assertTrue(at(setup, DpSetupScanListFragment.class));
        // No microphone is discovered in this test, so the scan list shows its no-mic view.
        assertEquals(View.VISIBLE, step(setup).requireView().findViewById(R.id.no_mic).getVisibility());
    }

    @Test
    public void aFirmwareTheBackEndLacksIsShownAsAFailedDownload() throws Exception {
        // With no firmware on the back-end, pairing ends on the failed-download error instead of
        // the result screen.
        AppStart.BACKEND.setMicFirmware(null);
        shadowOf(adapter()).setEnabled(true);
        MicStandIn mic = new MicStandIn("EWA-43 Mic", "00:11:22:33:44:66", "1.0.0", MicLanguage.Italian.instance.getCode());
        SetupMicActivity setup = setUp();
        pair(setup, mic);
        assertTrue(AppStart.describe(setup), at(setup, DpSetupErrorFragment.class));
        assertEquals(setup.getString(R.string.dp_error_failed_download), text(step(setup).requireView(), R.id.error_reason));
    }
}
