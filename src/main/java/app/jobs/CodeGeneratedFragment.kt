/*
 * The code travels in the fragment's arguments from newInstance to onCreateView. The cancel button
 * calls back through the parent that onAttach looks up.
 */
package app.jobs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.RasCodeBinding
import com.dorvera.easyway.R

/**
 * Shows the access code to give the dealer; cancelling asks the CancelRequest parent to close the
 * request.
 */
class CodeGeneratedFragment : Fragment() {
	companion object factory {
		private const val ARG_CODE = "ARG_CODE"

		fun newInstance(accessCode: String): CodeGeneratedFragment {
			return CodeGeneratedFragment().apply {
				// The code goes in the arguments Bundle rather than a field, so it is still there
				// when Android recreates the fragment.
				arguments = Bundle().apply { putString(ARG_CODE, accessCode) }
			}
		}
	}

	interface CancelRequest {
		fun cancel()
	}

	private var listener: CancelRequest? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Only the parent fragment is checked, not the activity, and attaching without a
		// CancelRequest parent throws.
		listener = parentFragment as? CancelRequest
			?: throw RuntimeException(context.toString() + " must implement CancelRequest")
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = RasCodeBinding.inflate(inflater, container, false)
		binding.codeHeaderLabel.setText(R.string.ras_code_header)
		// requireArguments throws when the fragment was built without newInstance.
		binding.codeLabel.text = requireArguments().getString(ARG_CODE)
		binding.cancelRequestButton.setText(R.string.cancel)
		binding.cancelRequestButton.setOnClickListener { listener?.cancel() }
		return binding.root
	}
}
