/*
 * Shows a dialog for a dossier status update and tells the parent fragment when the user closes
 * it. The StatusANS arrives through the arguments or the saved state under ARG_ANS_STATUS. Only
 * its first notification picks the body text: free text, a closed message or a formatted ETA.
 * Closing reports that same notification to the parent, which must implement OnDossierRead or
 * attaching throws.
 */
package app.injection.ans

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import app.dialogs.AppDialog
import app.ui.binding.AnsDialogDossierNotificationBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvera.easyway.R
import meltaren.reply.eu.enums.ans.NotificationType
import meltaren.reply.eu.models.ans.StatusANS
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.eu.view_models.ans.ANSViewModel

class DossierNotificationDialog : AppDialog() {
    companion object {
        /**
         * The instance of the ANS status containing the new dossier notification.
         */
        const val ARG_ANS_STATUS = "ans.DossierNotificationDialog.ARG_ANS_STATUS"
    }

    private var _binding: AnsDialogDossierNotificationBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreateDialog and written back in onSaveInstanceState, so saving depends on
     * onCreateDialog having run.
     */
    private lateinit var statusANS: StatusANS
    private var listener: OnDossierRead? = null

    private fun onCloseClicked(d: DialogInterface, w: Int) {
        // An empty notifications collection makes first() throw here.
        listener?.onDossierRead(statusANS.notifications.first())
        d.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = AnsDialogDossierNotificationBinding.inflate(LayoutInflater.from(context))

        // Saved state wins over arguments, so a recreated dialog shows the status that
        // onSaveInstanceState stored; the !! throws when neither bundle exists.
        val args = savedInstanceState ?: arguments
        statusANS = (args!!.getSerializable(ARG_ANS_STATUS) as StatusANS)

        // Update title.
        binding.titleView.text = getFormattedString(requireContext(), R.string.ans_dialog_dossier_updated_title)

        // Update body.
        when (NotificationType.fromValue(statusANS.notifications.first())) {
            NotificationType.FREE_TEXT -> binding.bodyView.text = statusANS.freeText
            NotificationType.DOSSIER_CLOSED -> binding.bodyView.text = getFormattedString(requireContext(), R.string.ans_dialog_dossier_closed_msg)
            // An ETA notification needs a non-null eta; if formatEta yields null the body becomes
            // null, and other types keep the layout's text.
            NotificationType.ETA -> binding.bodyView.text = ANSViewModel.formatEta(statusANS.eta!!)
                ?.let { eta -> getFormattedString(requireContext(), R.string.ans_dialog_dossier_eta, eta) }
            else -> {}
        }

        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(R.string.close) { d, w -> onCloseClicked(d, w) }
            .create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes from the parent fragment, not the activity, so the dialog must be
        // shown through a child fragment manager.
        if (parentFragment is OnDossierRead) {
            listener = parentFragment as OnDossierRead
        } else {
            throw RuntimeException("$context must implement OnDossierRead")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_ANS_STATUS, statusANS)
    }

    interface OnDossierRead {
        fun onDossierRead(notificationType: String)
    }
}
