/*
 * Reuses the requesting-access-code layout and only swaps its description for the initialisation
 * text. It takes no arguments and reports nothing back.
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
 * Shown while the RAS app and the RTE start up (SessionStatus.INIT_RAS_APP and INIT_RTE).
 */
class RasInfoFragment : Fragment() {
	companion object factory {
		fun create(): RasInfoFragment {
			return RasInfoFragment()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = RequestingAccessCodeBinding.inflate(inflater, container, false)
		// RasCheckingFragment uses the same layout, so only startDesc differs between these
		// screens.
		binding.startDesc.setText(R.string.ras_init_desc)
		return binding.root
	}
}
