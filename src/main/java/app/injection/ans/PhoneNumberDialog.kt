/*
 * Asks for a phone number and hands the typed text to the parent fragment, which must implement
 * NoticeDialogListener. Save sits on the dialog's negative button and cancel on the positive one.
 * A text watcher enables save only while the input passes isValidPhoneNumber. onStart disables
 * save when the dialog opens with an empty field.
 */
package app.injection.ans

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialogs.AppDialog
import app.ui.binding.AnsDialogPhoneNumberBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvera.easyway.R

class PhoneNumberDialog : AppDialog() {

    private var _binding: AnsDialogPhoneNumberBinding? = null
    private val binding get() = _binding!!

    private var listener: NoticeDialogListener? = null

    private fun onCancelClicked(d: DialogInterface, w: Int) {
        dismiss()
    }

    private fun onSaveClicked(d: DialogInterface, w: Int) {
        // Passes the raw text without checking it again, so the button state set by the watcher is
        // the only gate.
        listener?.onPhoneNumberEntered(this, binding.phoneNumber.text.toString())
    }

    private fun addPhoneNumberWatcher() {
        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // When this flag is true the save button is enabled: "+391234567" passes, while
                // "12345", with five digits, leaves the button off.
                val disable = p0.toString().length > 0 && isValidPhoneNumber(p0.toString())
                (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = disable

            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = AnsDialogPhoneNumberBinding.inflate(LayoutInflater.from(context))

        addPhoneNumberWatcher()

        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(R.string.cancel) { d, which -> onCancelClicked(d, which) }
            .setNegativeButton(R.string.save) { d, which -> onSaveClicked(d, which) }
            .create()
    }

    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Accepts an optional "+" or "00" prefix followed by 6 to 14 digits and nothing else;
        // "0012345" still matches by reading all seven characters as digits with no prefix.
        val numbeRegex = "^((\\+)|(00))?[0-9]{6,14}$"
        val pattern = Regex(numbeRegex)
        return pattern.matches(phoneNumber)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment is NoticeDialogListener) {
            listener = parentFragment as NoticeDialogListener
        } else {
            throw RuntimeException("$context must implement NoticeDialogListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Dialog buttons exist only once super.onStart() has shown the dialog, so this check must
        // come after that call.
        binding.phoneNumber.text?.apply {
            if (this.isEmpty()) {
                (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = false
            }
        }
    }

    /**
     * Listener for user's callbacks and actions.
     */
    interface NoticeDialogListener {
        fun onPhoneNumberEntered(dialog: DialogFragment, phoneNumber: String)
    }
}
