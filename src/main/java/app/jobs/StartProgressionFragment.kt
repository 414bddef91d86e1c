/*
 * Shows the start-session button. A click resets the view model's lastChangedReason and tells the
 * parent through StartProgressListener; in SessionFragment, that sets loading and starts the
 * session. The button is enabled only while actionInProgress is false.
 */
package app.jobs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.RasStartProgressionBinding
import meltaren.reply.eu.enums.ras.RASChangedReason
import meltaren.reply.eu.view_models.ras.RasViewModel

class StartProgressionFragment : Fragment() {
	companion object Factory {
		fun create(): StartProgressionFragment {
			return StartProgressionFragment()
		}
	}

	interface StartProgressListener {
		fun onProgressStarted()
	}

	private var _binding: RasStartProgressionBinding? = null
	private var listener: StartProgressListener? = null
	private val binding: RasStartProgressionBinding
		get() = _binding!!

	private lateinit var mViewModel: RasViewModel

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (parentFragment !is StartProgressListener) {
			throw RuntimeException(context.toString() + " must implement StartProgress")
		}
		listener = parentFragment as StartProgressListener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Looks two levels up. When SessionFragment hosts this fragment in its
		// childFragmentManager, the grandparent is the fragment SessionFragment scopes its
		// RasViewModel to, so both get the same instance.
		mViewModel = ViewModelProvider(requireParentFragment().requireParentFragment()).get(
			RasViewModel::class.java
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = RasStartProgressionBinding.inflate(inflater, container, false)
		binding.btnStartSession.setOnClickListener { view -> onStartClicked(view) }
		return binding.root
	}


	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		mViewModel.actionInProgress.observe(viewLifecycleOwner) { enabled ->
			onEnabledChanged(
				enabled
			)
		}
	}

	private fun onStartClicked(view: View) {
		mViewModel.lastChangedReason = RASChangedReason.NOT_APPLICABLE
		listener?.onProgressStarted()
	}

	private fun onEnabledChanged(action: Boolean?) {
		// Null counts as in progress, so the button stays disabled until the value is exactly
		// false.
		binding.btnStartSession.isEnabled = action == false
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
}
