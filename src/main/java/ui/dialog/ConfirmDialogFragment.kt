/*
 * Shows a confirmation dialog whose view contains a checkbox and a scrollable body, and forwards
 * Yes and No presses to a Listener supplied through newInstance. The positive button's enabled
 * state follows the checkbox: it is set when the dialog is shown and updated on every check
 * change. The binding is created in onCreateDialog and cleared in onDestroyView, and thisBinding
 * throws if it is read outside that span.
 */
package ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import app.dialogs.AppDialog
import app.ui.binding.GuestDisclaimerBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvera.easyway.R

class ConfirmDialogFragment : AppDialog() {

    interface Listener {
        fun onYes()
        fun onNo()
    }

    companion object Factory {
        /**
         * The listener must be set here before any button is pressed, because reading the unset
         * lateinit field throws UninitializedPropertyAccessException.
         */
        fun newInstance(listener: Listener) = ConfirmDialogFragment().apply { mListener = listener }
    }

    private lateinit var mListener: Listener

    private var binding: GuestDisclaimerBinding? = null
    private val thisBinding: GuestDisclaimerBinding
        get() = binding!!

    // The positive button is only enabled while the checkbox is ticked
    private fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = isChecked
    }

    private fun onYesClicked(dialog: DialogInterface, which: Int) {
        mListener.onYes()
    }

    private fun onNoClicked(dialog: DialogInterface, which: Int) {
        mListener.onNo()
    }

    private fun onShowEnableButton(alert: AlertDialog, dialog: DialogInterface) {
        alert.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = thisBinding.guestDisclaimerCheckBox.isChecked
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = GuestDisclaimerBinding.inflate(LayoutInflater.from(context))
        thisBinding.guestDisclaimerCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }
        thisBinding.guestDisclaimerBody.movementMethod = ScrollingMovementMethod()
        val alert = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setView(thisBinding.rootView)
            .setPositiveButton(R.string.yes) { dialog, which -> onYesClicked(dialog, which) }
            .setNegativeButton(R.string.no) { dialog, which -> onNoClicked(dialog, which) }
            .create()
        // AlertDialog buttons are only available once the dialog is shown, so the initial enabled
        // state is applied in the show listener. For example, an unticked checkbox leaves Yes
        // disabled when the dialog first appears.
        alert.setOnShowListener { dialog -> onShowEnableButton(alert, dialog) }
        return alert
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
