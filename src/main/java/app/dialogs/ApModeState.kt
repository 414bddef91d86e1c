/*
 * Shows a non-cancellable dialog whose text says AP mode is being activated or deactivated.
 * newInstance stores the direction in the arguments. onCreateDialog reads it, picks the matching
 * description, and wraps the inflated layout in a Material dialog with a transparent window
 * background.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.PcmApConfigDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvera.easyway.R
import meltaren.reply.help.utils.getFormattedString

internal class ApModeState : AppDialog() {

    private var enabling = true

    private var _binding: PcmApConfigDialogBinding? = null

    /**
     * Throws once onDestroyView has cleared _binding, so it is usable only between onCreateDialog
     * and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = PcmApConfigDialogBinding.inflate(LayoutInflater.from(context)).apply {
            // Missing arguments and a missing key both fall back to true, which shows the
            // activating text.
            enabling = arguments?.getBoolean(PARAM_ENABLING, true) ?: true

            description.text = getFormattedString(
                requireContext(),
                if (enabling) R.string.activating_ap_desc else R.string.deactivating_ap_desc
            )
        }

        return MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme).setView(binding.root)
            .setCancelable(false).create().apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        internal const val PARAM_ENABLING: String = "PARAM_ENABLING"

        internal fun newInstance(enabling: Boolean) = ApModeState().apply {
            val args = Bundle()
            args.putBoolean(PARAM_ENABLING, enabling)
            arguments = args
        }
    }
}
