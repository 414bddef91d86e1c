/*
 * Builds a message-only dialog whose text depends on one boolean argument. newInstance stores the
 * flag in the fragment arguments, so a recreated dialog shows the same text.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dorvera.easyway.R

/**
 * The notice shown while the vehicle's Wi-Fi hotspot is being switched on or off. It can't be
 * cancelled; the activity dismisses it when the switch is over.
 */
class ApModeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        // requireArguments throws if the dialog was not created through newInstance. A missing key
        // reads as false, which selects the deactivating text.
        val activating = requireArguments().getBoolean(ARG_ACTIVATING)
        return AlertDialog.Builder(requireContext())
            .setMessage(if (activating) R.string.activating_ap_desc else R.string.deactivating_ap_desc)
            .create()
    }

    companion object {
        private const val ARG_ACTIVATING = "activating"

        fun newInstance(activating: Boolean) = ApModeDialog().apply {
            arguments = Bundle().apply { putBoolean(ARG_ACTIVATING, activating) }
        }
    }
}
