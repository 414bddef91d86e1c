/*
 * Shows the warning text of the job held in the shared view model's job LiveData as scrollable
 * text, and passes a tap on OK to the parent fragment as an install request. It reads
 * getJobLiveData, not the selected-job LiveData that the details screen uses. The parent must
 * implement PackageFinalInfoFace, which onAttach enforces. The text is set once when the view is
 * created.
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
import app.ui.binding.RasuEvPackageEndInfoBinding as PackageFinalInfoBinding
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.eu.view_models.ras.RasUnViewModel

class PackageFinalInfoFragment : Fragment() {

    interface PackageFinalInfoFace {
        fun onInstallRequested()
    }

    private val viewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RasUnViewModel::class.java)
    }
    private var binding: PackageFinalInfoBinding? = null
    private var host: PackageFinalInfoFace? = null

    companion object Factory {
        fun create(): PackageFinalInfoFragment = PackageFinalInfoFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null parentFragment also fails this check, so hosting directly in an activity throws
        // on attach.
        if (parentFragment !is PackageFinalInfoFace)
            throw RuntimeException("$context must implement PackageFinalInfoFace")

        host = parentFragment as PackageFinalInfoFace
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PackageFinalInfoBinding.inflate(inflater, container, false)

        // The job LiveData must hold a value by the time the view is created. A null value throws
        // here.
        val job: UnJob = viewModel.getJobLiveData().value!!
        val binding = binding!!

        binding.bodyText.movementMethod = ScrollingMovementMethod()
        binding.bodyText.text = job.warningInformation

        binding.okButton.setOnClickListener { onInstallClicked(it) }

        return this.binding!!.root
    }

    private fun onInstallClicked(view: View) {
        // While host is null, the tap does nothing.
        host?.onInstallRequested()
    }
}
