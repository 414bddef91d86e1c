/*
 * create puts the UIError into the arguments as a Serializable. onCreateView reads it back to
 * choose the error text.
 */
package app.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.RasErrorBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.models.ras.UIError

/**
 * Shown when the RAS session ends in an error; a connection error gets its own text.
 */
class RasErrorFragment : Fragment() {
	companion object factory {
		private const val ARG_ERROR = "ARG_ERROR"

		fun create(error: UIError): RasErrorFragment {
			return RasErrorFragment().apply {
				arguments = Bundle().apply { putSerializable(ARG_ERROR, error) }
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = RasErrorBinding.inflate(inflater, container, false)
		// The cast throws if the arguments lack the error, so the fragment must come from create.
		val error = requireArguments().getSerializable(ARG_ERROR) as UIError
		// Every error other than CONNECTION_ERROR gets the generic error text.
		binding.errorDesc.setText(
			if (error == UIError.CONNECTION_ERROR) R.string.ras_error_connection_failed else R.string.error
		)
		return binding.root
	}
}
