/*
 * Shows a live camera scanner that decodes only QR codes and passes each decoded text to the
 * pairing view model shared across the host activity. onCreateView inflates the layout,
 * onViewCreated sets up the decoder and the beep helper, and scanning runs from onResume to
 * onPause through scanCallback. Once the view model accepts a code, decoding stops, the device
 * beeps and vibrates, and the view model is asked to check its preconditions. A rejected code is
 * only logged, and scanning goes on.
 */
package app.wizard.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.BeepManager
import com.dorvera.easyway.R
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import logging.Logger
import meltaren.reply.eu.view_models.wizard.PairingWizardViewModel

class BarcodeScanFragment : Fragment() {
    private lateinit var mView: View

    /**
     * Scoped to the activity, so this fragment and the other wizard fragments in the same activity
     * share one instance.
     */
    private val viewModel: PairingWizardViewModel by lazy {
        ViewModelProvider(activity as ViewModelStoreOwner)[PairingWizardViewModel::class.java]
    }

    /**
     * Resolved on first use from mView, so it must not be read before onCreateView has run. The
     * non-null assertion throws if the layout has no scanner view.
     */
    private val barcodeView: DecoratedBarcodeView by lazy { mView.findViewById<DecoratedBarcodeView>(R.id.qrcode_scanner)!! }

    private lateinit var beepManager: BeepManager

    companion object Factory {
        fun newInstance(): BarcodeScanFragment {
            return BarcodeScanFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_scan_vin, container, false)
        return mView
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        barcodeView.resume()
        // Registered on every resume, so scanning that stopped after an accepted code starts again
        // when the fragment returns to the foreground.
        barcodeView.decodeContinuous(scanCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val formats = listOf(BarcodeFormat.QR_CODE)
        // Restricting the decoder to QR codes means no other barcode type ever reaches the
        // callback.
        barcodeView.barcodeView.decoderFactory = DefaultDecoderFactory(formats)
        barcodeView.initializeFromIntent(activity?.intent)
        barcodeView.statusView.text = ""
        beepManager = BeepManager(activity)
    }

    private val scanCallback = object : BarcodeCallback {
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
        override fun barcodeResult(result: BarcodeResult) {
            Logger.log("SCANNED --> $result")
            // Only a code the view model accepts stops decoding. Otherwise decodeContinuous keeps
            // delivering results to this callback.
            if (viewModel.parseQrCode(result.text)) {
                barcodeView.barcodeView.stopDecoding()
                beepManager.playBeepSoundAndVibrate()
                viewModel.checkPreconditions()
            }
        }
    }
}
