/*
 * Shows the selected job's warning text and lets the user accept it only after ticking a consent
 * checkbox. The fragment must be hosted as a child of a fragment that implements
 * PackageWarningInfoFace: onAttach stores that parent as the listener, and the view model is
 * shared through the same parent. onCreateView requires the parent's selected job to be set and to
 * be an UnJob. Accept forwards to the parent's onConfirmed, and Cancel pops the parent's child
 * back stack.
 */
package app.ras.warning

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PackageInfoBinding
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.eu.view_models.ras.RasUnViewModel

class PackageWarningInfoFragment : Fragment() {
    interface PackageWarningInfoFace { fun onConfirmed() }

    private var warningListener: PackageWarningInfoFace? = null

    private var _binding: PackageInfoBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * The instance is resolved on first access and scoped to the parent fragment, so it is the
     * same view model the parent uses.
     */
    private val mViewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RasUnViewModel::class.java)
    }

    companion object {
        fun newInstance(): PackageWarningInfoFragment {
            val fragment = PackageWarningInfoFragment()
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null parent fragment also reaches the else branch, so attaching without a parent
        // throws as well.
        parentFragment.let {
            warningListener = when(it) {
                is PackageWarningInfoFace -> it
                else -> throw RuntimeException(context.toString() + " must implement PackageWarningInfoFace")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PackageInfoBinding.inflate(inflater, container, false)

        // Throws if no job has been selected yet, or if the selected job is not an UnJob.
        val item = mViewModel.getSelectedJobLiveData().value!! as UnJob
        binding.apply {
            infoBody.movementMethod = ScrollingMovementMethod()
            infoBody.text = item.warningInformation
            // Accept stays usable only while consent is checked, and unchecking disables it again.
            checkboxConsent.setOnCheckedChangeListener { _, isChecked ->
                btnAccept.isEnabled = isChecked
            }
            btnAccept.apply { setOnClickListener {
                warningListener?.onConfirmed()
            } }
            btnCancel.apply { setOnClickListener {
                requireParentFragment().childFragmentManager.popBackStack()
            } }
        }
        return binding.root
    }

}
