/*
 * Shows a request message that either lists the given mail addresses or, when there are none, uses
 * a single-user text. Request runs onPositiveClick and then dismisses, while Cancel only
 * dismisses. onDestroyDialog runs when the fragment is destroyed, unless the activity is changing
 * configuration.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.base.BaseDataBindingFragment
import app.ui.binding.RequestDialogBinding
import com.dorvera.easyway.R
import meltaren.reply.help.utils.getFormattedString

/**
 * Its callbacks reach into MainViewModel, which no Bundle holds: the instance is kept across a turn
 * of the phone, and one that Android recreates after the process ended (the no-argument
 * constructor that the defaults give) closes at once.
 */
class BemPermissionsDialog(
    private val mailList: List<String> = emptyList(),
    private val onPositiveClick: () -> Unit = {},
    private val onDestroyDialog: () -> Unit = {}
) : BaseDataBindingFragment<RequestDialogBinding>() {

    override val layoutRes: Int get() = R.layout.dialog_request_bem_permissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
        @Suppress("DEPRECATION")
        retainInstance = true
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped during a configuration change, since the retained instance lives on. Any other
        // destroy, including the dismiss after either button or after restoration, runs
        // onDestroyDialog.
        if (activity?.isChangingConfigurations != true) onDestroyDialog()
    }

    override fun bindData(dataBinding: RequestDialogBinding) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touches outside the dialog and Back do not close it; only the two buttons dismiss it.
        isCancelable = false

        // With an empty list the single-user text is used. Otherwise the addresses are joined one
        // per line after a leading line break, so [a, b] becomes "\na\nb". A null context clears
        // the label.
        requireBinding().lblBody.text = if (mailList.isEmpty()) {
            context?.let {
                getFormattedString(
                    it,
                    R.string.request_vehicle_permission_send_invitation_current_user
                )
            }
        } else {
            context?.let {
                getFormattedString(
                    it,
                    R.string.request_vehicle_permission_send_invitation, mailList.joinToString(prefix = "\n", separator = "\n")
                )
            }
        }

        requireBinding().btnRequest.setOnClickListener { onPositiveButtonClick(it) }
        requireBinding().btnCancel.setOnClickListener { onNegativeButtonClick(it) }
    }

    private fun onPositiveButtonClick(view: View) {
        onPositiveClick()
        dismiss()
    }

    private fun onNegativeButtonClick(view: View) {
        dismiss()
    }

    companion object
}
