/*
 * Builds an AlertDialog around an inflated layout and reports the user's choice back to the parent
 * fragment. The dealer's name travels in the arguments, so it survives the fragment being
 * recreated.
 */
package app.dealer

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.binding.RasAcceptOrDenyDealerDialogBinding
import com.dorvera.easyway.R

/**
 * Asks the user to accept or deny the dealer who wants to connect; the answer goes to the parent
 * fragment, which must be an AcceptOrDenyDealerListener.
 */
class AcceptOrDenyDealerDialog : DialogFragment() {
	companion object {
		private const val ARG_DEALER = "ARG_DEALER"

		fun newInstance(dealerName: String): AcceptOrDenyDealerDialog {
			return AcceptOrDenyDealerDialog().apply {
				arguments = Bundle().apply { putString(ARG_DEALER, dealerName) }
			}
		}
	}

	interface AcceptOrDenyDealerListener {
		fun onDialogAccepted(dialog: DialogFragment)
		fun onDialogDeclined(dialog: DialogFragment)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The parent is read when the dialog is built. A parent that is not a listener throws
		// ClassCastException here, and a missing parent throws NullPointerException.
		val listener = parentFragment as AcceptOrDenyDealerListener
		val binding = RasAcceptOrDenyDealerDialogBinding.inflate(layoutInflater)
		binding.titleView.setText(R.string.ras_dealer_request_title)
		// A dialog made without newInstance has no arguments and fails at this point.
		binding.dealerInfoView.text = getString(R.string.ras_dealer_request_body, requireArguments().getString(ARG_DEALER))
		return AlertDialog.Builder(requireContext())
			.setView(binding.root)
			.setPositiveButton(R.string.accept) { _, _ -> listener.onDialogAccepted(this) }
			.setNegativeButton(R.string.deny) { _, _ -> listener.onDialogDeclined(this) }
			.create()
	}
}
