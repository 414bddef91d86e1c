/*
 * A view-only fragment: create returns a fresh instance, and onCreateView inflates the dealer-down
 * layout with no arguments, listeners or text set in code.
 */
package app.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.DealerDownBinding

/**
 * Shown when the dealer's side is down (SessionStatus.DEALER_DOWN).
 */
class InfoFragment : Fragment() {
	companion object factory {
		fun create(): InfoFragment {
			return InfoFragment()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return DealerDownBinding.inflate(inflater, container, false).rootView
	}
}
