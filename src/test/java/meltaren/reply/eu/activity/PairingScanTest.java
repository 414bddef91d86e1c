package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.dorvera.easyway.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import meltaren.reply.eu.PairingWizardActivity;
import start.AppStart;

/** The pairing wizard's QR scan. */
@RunWith(RobolectricTestRunner.class)
public class PairingScanTest extends KnownAccountSetup {
    @Test
    public void aScannedPairingCodePairsItsVehicleWithoutTheVinEntry() throws Exception {
        // The VIN and scan id must match the ones in the scanned link below; the auth info carries
        // the vehicle Wi-Fi's ssid and password.
        AppStart.BACKEND.addVehicle("ZFA25000000000043", "scan-43", true).setAuthInfo("{'ssid':'EWA-43','password':'key-43','expirationTs':0}");
        FragmentActivity wizard = VehicleTest.wizard(VehicleTest.main());
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        wizard.findViewById(R.id.continue_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The continue button moves the pager to the scan step, whose page index equals the
        // SCAN_VIN enum ordinal.
        assertEquals(PairingWizardActivity.PairingStep.SCAN_VIN.ordinal(), pager.getCurrentItem());
        // the phone plays the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // the scanner's decoder hands the code that it read to the scanner view on screen
        DecoratedBarcodeView scanner = wizard.findViewById(R.id.qrcode_scanner);
        // resultCallback is private, so reflection is used to reach the Handler.Callback that
        // receives the decoder's results.
        Field decoded = BarcodeView.class.getDeclaredField("resultCallback");
        decoded.setAccessible(true);
        Result code = new Result("easyway://scan?vin=ZFA25000000000043&scanId=scan-43", null, null, BarcodeFormat.QR_CODE);
        ((Handler.Callback) decoded.get(scanner.getBarcodeView())).handleMessage(Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded, new BarcodeResult(code, null)));
        // The VIN reaches pairing only from the scanned link, since no VIN was typed.
        assertEquals("ZFA25000000000043", VehicleTest.pairedAndCurrent(wizard).getVin());
    }
}
