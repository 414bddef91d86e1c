package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.model.Vehicle;
import app.repository.VehicleRepository;
import com.dorvera.easyway.R;
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager;
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.PairingWizardActivity;
import meltaren.reply.eu.enums.Colors;
import meltaren.reply.eu.section_fragments.vehicle.VehicleEditSectionFragment;
import meltaren.reply.eu.section_fragments.vehicle.VehicleListFragmentV2;
import meltaren.reply.eu.section_fragments.vei.VehicleInfoSectionFragment;
import start.AppStart;

/** The user's vehicles after a sign-in: the vehicle list, editing and removing a vehicle, pairing by VIN (the QR scan: PairingScanTest), its info. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest extends KnownAccountSetup {
    /** The main screen after a sign-in, with a van and a truck paired earlier on this phone, the van current. */
    static MainActivity main() throws InterruptedException {
        // none that an earlier test paired on the back-end
        AppStart.BACKEND.getPairedVins().remove(SignInTest.EMAIL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStart.nextScreen(SignInTest.welcomeAfterSignIn())).setup().get();
        Vehicle van = new Vehicle("VIN0001", "Van", new Date(1000), 2000, "EWA-1", "secret", "EDAILY", null, Colors.C3, new Date(1500), false, false, false);
        Vehicle truck = new Vehicle("VIN0002", "Truck", new Date(1000), 2000, "EWA-2", "secret", "DAILY", null, Colors.C1, new Date(1500), false, false, false);
        for (Vehicle vehicle : new Vehicle[] {van, truck}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> VehicleRepository.INSTANCE.insertOrUpdate(vehicle, c));
        }
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> VehicleRepository.INSTANCE.updateCurrentVehicle("VIN0001", false, c));
        return main;
    }

    /** The vehicle list's rows, opened from the main screen's menu once they show count vehicles. */
    private static RecyclerView vehicleList(MainActivity main, int count) {
        AppStart.menu(main).findViewById(R.id.manage_connections).performClick();
        ShadowLooper.idleMainLooper();
        Fragment list = screen(main);
        assertTrue(String.valueOf(list), list instanceof VehicleListFragmentV2);
        RecyclerView rows = list.requireView().findViewById(R.id.vehicles);
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> rows.getChildCount() == count));
        return rows;
    }

    private static View row(RecyclerView rows, String vin) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (vin.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.vin)).getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(vin);
    }

    /** Picks item in the row menu of the vehicle vin. */
    private static void rowMenu(RecyclerView rows, String vin, int item) {
        row(rows, vin).findViewById(R.id.open_menu).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = RegistrationTest.find(menu.getContentView(), ListView.class, new ArrayList<>()).get(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) {
                items.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static List<String> stored() throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (Vehicle vehicle : (List<Vehicle>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> VehicleRepository.INSTANCE.getAllVehicles(c))) {
            names.add(vehicle.getVin() + " " + vehicle.getName());
        }
        return names;
    }

    @Test
    public void theListShowsThePairedVehiclesWithTheCurrentOneChosen() throws InterruptedException {
        MainActivity main = main();
        gatewayConnected();
        RecyclerView rows = vehicleList(main, 2);
        assertEquals("Truck", String.valueOf(((TextView) row(rows, "VIN0002").findViewById(R.id.name)).getText()));
        View connect = screen(main).requireView().findViewById(R.id.pairing_connect);
        assertTrue(AppStart.waitFor(() -> !connect.isEnabled()));
        row(rows, "VIN0002").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(connect.isEnabled());
    }

    /** Connects to the listed vehicle vin, whose Wi-Fi the phone joins once the app asks for it; gives the connectivity bar's label. */
    private static TextView connect(MainActivity main, RecyclerView rows, String vin, String ssid) {
        row(rows, vin).performClick();
        ShadowLooper.idleMainLooper();
        screen(main).requireView().findViewById(R.id.pairing_connect).performClick();
        // a vehicle is current: the app asks before it changes vehicle
        ((AlertDialog) dialog(screen(main).getChildFragmentManager(), "CHANGE_VEHICLE").requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> EcgStorage.INSTANCE.getTargetVehicle() != null && ssid.equals(EcgStorage.INSTANCE.getTargetVehicle().getSsid())));
        // the app wakes the vehicle up and waits 15 seconds before it asks Android for the vehicle's network, which the phone joins
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> EcgWiFiManager.INSTANCE.isDevicePaired(ssid)));
        assertNull(screen(main).getChildFragmentManager().findFragmentByTag("WIZARD_PAIRING_FAILURE"));
        joinWifi(ssid);
        return main.findViewById(R.id.vin_or_nick);
    }

    @Test
    public void aSecondVehicleConnectsAfterTheFirstInOneRun() throws InterruptedException {
        MainActivity main = main();
        RecyclerView rows = vehicleList(main, 2);
        TextView bar = connect(main, rows, "VIN0002", "EWA-2");
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> "Truck".contentEquals(bar.getText())));
        connect(main, rows, "VIN0001", "EWA-1");
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> "Van".contentEquals(bar.getText())));
    }

    @Test
    public void anEditedNicknameIsSavedAndListed() throws InterruptedException {
        MainActivity main = main();
        rowMenu(vehicleList(main, 2), "VIN0001", R.id.vehicle_menu_edit);
        Fragment edit = screen(main);
        assertTrue(String.valueOf(edit), edit instanceof VehicleEditSectionFragment);
        TextView nickname = edit.requireView().findViewById(R.id.nickname);
        assertTrue(AppStart.waitFor(() -> "Van".contentEquals(nickname.getText())));
        nickname.setText("Blue van");
        edit.requireView().findViewById(R.id.save).performClick();
        assertTrue(AppStart.waitFor(() -> screen(main) instanceof VehicleListFragmentV2));
        assertTrue(stored().toString(), stored().contains("VIN0001 Blue van"));
    }

    @Test
    public void aVehicleRemovedAfterItsConfirmationLeavesTheList() throws InterruptedException {
        MainActivity main = main();
        RecyclerView rows = vehicleList(main, 2);
        rowMenu(rows, "VIN0002", R.id.vehicle_menu_delete);
        DialogFragment confirm = (DialogFragment) screen(main).getChildFragmentManager().findFragmentByTag("VEHICLE_DELETE_CONFIRMATION");
        ((AlertDialog) confirm.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.waitFor(() -> rows.getChildCount() == 1));
        assertEquals(List.of("VIN0001 Van"), stored());
    }

    @Test
    public void aVehiclePairedOnTheBackEndIsStoredWithItsLastConnection() throws InterruptedException {
        MainActivity main = main();
        Map<String, Object> tipper = new HashMap<>();
        tipper.put("VIN", "VIN0003");
        tipper.put("authInfo", "{\"ssid\":\"EWA-3\",\"password\":\"key-3\",\"expirationTs\":0}");
        tipper.put("contextInfo", "{\"name\":\"Tipper\",\"color\":1,\"connectionTs\":5000}");
        AppStart.BACKEND.getPairedVins().computeIfAbsent(SignInTest.EMAIL, email -> new LinkedHashMap<>()).put("VIN0003", tipper);
        // the vehicle list syncs with the back-end as it opens
        AppStart.menu(main).findViewById(R.id.manage_connections).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = screen(main).requireView().findViewById(R.id.vehicles);
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> rows.getAdapter().getItemCount() == 3));
        Vehicle stored = (Vehicle) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> VehicleRepository.INSTANCE.getVehicleByVin("VIN0003", c));
        assertEquals(new Date(5000), stored.getConnectionTs());
    }

    /** The pairing wizard opened from the vehicle list, moved on to the VIN entry; gives the VIN field. */
    private static TextView vinEntry(FragmentActivity wizard) {
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        while (pager.getCurrentItem() != PairingWizardActivity.PairingStep.IDENTIFY_VEHICLE.ordinal()) {
            wizard.findViewById(R.id.continue_btn).performClick();
            ShadowLooper.idleMainLooper();
        }
        // the VIN field of the page on screen
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.requireView().findViewById(R.id.vehicle_vin);
    }

    static FragmentActivity wizard(MainActivity main) {
        vehicleList(main, 2);
        screen(main).requireView().findViewById(R.id.how_to_pairing).performClick();
        return (FragmentActivity) Robolectric.buildActivity(PairingWizardActivity.class, AppStart.nextScreen(main)).setup().get();
    }

    /** Lets the wizard's pairing, which polls the back-end every ten seconds, run to its last step; gives the vehicle then current. */
    static Vehicle pairedAndCurrent(FragmentActivity wizard) throws InterruptedException {
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        int success = PairingWizardActivity.PairingStep.CONNECTION_SUCCESS.ordinal();
        for (int i = 0; i < 5 && pager.getCurrentItem() != success; i++) {
            AppStart.waitFor(() -> pager.getCurrentItem() == success);
        }
        assertEquals(AppStart.describe(wizard), success, pager.getCurrentItem());
        return (Vehicle) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> VehicleRepository.INSTANCE.getCurrentVehicle(c));
    }

    @Test
    public void aVinTheBackEndDoesNotKnowIsRefusedInThePairingWizard() throws InterruptedException {
        FragmentActivity wizard = wizard(main());
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        TextView vin = vinEntry(wizard);
        vin.setText("ZFA250");
        assertFalse(wizard.findViewById(R.id.continue_btn).isEnabled());
        vin.setText("ZFA25000000000000");
        wizard.findViewById(R.id.continue_btn).performClick();
        assertTrue(AppStart.describe(wizard), AppStart.waitFor(() -> wizard.getSupportFragmentManager().findFragmentByTag("PAIRING_REQUEST_VIN_VALIDATION_FAIL") != null));
        assertTrue(AppStart.describe(wizard), AppStart.describe(wizard).contains(": PAIRING\n"));
        assertEquals(PairingWizardActivity.PairingStep.IDENTIFY_VEHICLE.ordinal(), pager.getCurrentItem());
    }

    @Test
    public void aKnownVinIsPairedAndItsVehicleConnectedAndCurrent() throws InterruptedException {
        AppStart.BACKEND.addVehicle("ZFA25000000000042", "scan-42", true).setAuthInfo("{'ssid':'EWA-42','password':'key-42','expirationTs':0}");
        FragmentActivity wizard = wizard(main());
        vinEntry(wizard).setText("ZFA25000000000042");
        wizard.findViewById(R.id.continue_btn).performClick();
        assertEquals("ZFA25000000000042", pairedAndCurrent(wizard).getVin());
        // the Wi-Fi target is the paired vehicle's network, named as the app names it from the back-end's
        assertTrue(EcgStorage.INSTANCE.getTargetVehicle().getSsid().endsWith("_EWA-42"));
        assertTrue(AppStart.BACKEND.getPairedVins().get(SignInTest.EMAIL).containsKey("ZFA25000000000042"));
    }

    @Test
    public void theVehicleInfoShowsWhatTheConnectedVehicleReports() throws InterruptedException {
        GatewayStandIn.INSTANCE.publish("vei/info", "{\"type\":\"PCM_INFO\",\"pcmInfo\":{\"serial\":\"SN-42\",\"vin\":\"VIN0001\"}}");
        MainActivity main = main();
        screen(main).requireView().findViewById(R.id.secondary_button).performClick();
        ShadowLooper.idleMainLooper();
        screen(main).requireView().findViewById(R.id.btn_vehicle_info).performClick();
        ShadowLooper.idleMainLooper();
        Fragment info = screen(main);
        assertTrue(String.valueOf(info), info instanceof VehicleInfoSectionFragment);
        gatewayConnected();
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> AppStart.describe(main).contains("SN-42")));
    }
}
