/*
 * Shows the abort button while a session is active and asks for confirmation before ending it. A
 * click opens a confirmation dialog in this fragment's child manager, and a positive answer is
 * passed to the parent fragment through SessionActiveListener. The parent must implement that
 * interface or attaching fails.
 */
package app.jobs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dialogs.MessageDialog
import app.dialogs.DialogMessage.ResourceBody
import app.ui.binding.RasSessionActiveBinding
import com.dorvera.easyway.R

class AbortSessionFragment : Fragment(), MessageDialog.MessageDialogListener {
	companion object Factory {
		fun create(): AbortSessionFragment {
			return AbortSessionFragment()
		}
	}

	interface SessionActiveListener {
		fun onAbortConfirmed()
	}

	private var listener: SessionActiveListener? = null
	private var _binding: RasSessionActiveBinding? = null
	private val binding: RasSessionActiveBinding
		get() = _binding!!

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The listener is the parent fragment, not the activity, so this fragment has to be added
		// through a parent's childFragmentManager.
		if (parentFragment is SessionActiveListener) {
			listener = parentFragment as SessionActiveListener
		} else {
			throw RuntimeException(context.toString() + " must implement SessionActive")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = RasSessionActiveBinding.inflate(inflater, container, false)
		binding.abortSessionButton.setOnClickListener { view -> showAbortDialog(view) }
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// After this, reading binding throws, because its getter uses !! on the cleared field.
		_binding = null
	}

	private fun showAbortDialog(view: View) {
		val dialog = MessageDialog.newInstance(
			R.string.ras_abort_session,
			ResourceBody(R.string.ras_abort_session_dialog_body),
			R.string.confirm,
			R.string.cancel
		)
		dialog.show(childFragmentManager, "GENERAL_DIALOG")
		// Not cancelable, so back or an outside touch cannot close it and the user has to confirm
		// or cancel.
		dialog.isCancelable = false
	}

	override fun onPositive(dialog: DialogFragment) {
		listener?.onAbortConfirmed()
	}

	/**
	 * Cancelling does nothing, so the session keeps running.
	 */
	override fun onNegative(dialog: DialogFragment) {}
}
