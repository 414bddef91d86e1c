/*
 * onAttach takes the parent fragment as the RasDisclaimerListener. onCreateView then sets the
 * texts and ties the accept button's enabled state to the consent checkbox, and a click on accept
 * is passed up to the parent.
 */
package app.jobs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.RasDisclaimerBinding
import com.dorvera.easyway.R

/**
 * The RAS disclaimer: accepting needs the consent box ticked. Needs a RasDisclaimerListener
 * parent.
 */
class RasDisclaimerFragment : Fragment() {
	companion object factory {
		fun create(): RasDisclaimerFragment {
			return RasDisclaimerFragment()
		}
	}

	interface RasDisclaimerListener {
		fun onDisclaimerAccepted()
	}

	private var listener: RasDisclaimerListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Only a parent fragment counts here; an activity implementing the interface is not looked
		// at, and attaching without such a parent throws.
		listener = parentFragment as? RasDisclaimerListener
			?: throw RuntimeException(context.toString() + " must implement RasDisclaimerListener")
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = RasDisclaimerBinding.inflate(inflater, container, false)
		binding.disclaimerTitle.setText(R.string.ras_disclaimer_title)
		binding.disclaimerBody.setText(R.string.ras_disclaimer_body)
		binding.btnAccept.setText(R.string.accept)
		// The button starts disabled, so accepting needs a tick, and the checkbox listener below
		// disables it again when the box is unticked.
		binding.btnAccept.isEnabled = false
		binding.checkboxConsent.setOnCheckedChangeListener { _, checked -> binding.btnAccept.isEnabled = checked }
		binding.btnAccept.setOnClickListener { listener?.onDisclaimerAccepted() }
		return binding.root
	}
}
