/*
 * The create factory stores one flag in the arguments. onCreateView reads it back to pick which
 * description the shared requesting-access-code layout shows.
 */
package app.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.RequestingAccessCodeBinding
import com.dorvera.easyway.R

/**
 * Shown while the vehicle's initial conditions are checked (checkingConditions true) or while
 * the access code is requested (false).
 */
class RasCheckingFragment : Fragment() {
	companion object factory {
		private const val ARG_CHECKING_CONDITIONS = "ARG_CHECKING_CONDITIONS"

		fun create(checkingConditions: Boolean): RasCheckingFragment {
			return RasCheckingFragment().apply {
				arguments = Bundle().apply { putBoolean(ARG_CHECKING_CONDITIONS, checkingConditions) }
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = RequestingAccessCodeBinding.inflate(inflater, container, false)
		// getBoolean falls back to false when the key is absent, which picks the requesting text.
		// With no arguments at all, requireArguments throws.
		binding.startDesc.setText(
			if (requireArguments().getBoolean(ARG_CHECKING_CONDITIONS)) R.string.ras_checking_conditions_desc
			else R.string.ras_requesting_access_code_desc
		)
		return binding.root
	}
}
