/*
 * Shows live progress of an unattended job being installed. It observes the parent-scoped
 * RasUnViewModel's job LiveData for the view's lifetime. On each non-null update it shows the
 * localized task name, drives the progress bar and percentage from the job's progress, and shows
 * or hides the report line. When SUPApplication.isElectric() is true, the subtitle is replaced
 * with the electric disclaimer once the view exists.
 */
package app.ras.warning

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PackageUpdatingBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ras.UnJobTask
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.eu.view_models.ras.RasUnViewModel
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.isPositive as isPositiveNumber
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import logging.Logger

class PackageUpdatingFragment : Fragment() {

    companion object FACTORY {
        fun newInstance(): PackageUpdatingFragment {
            return PackageUpdatingFragment()
        }
    }

    private enum class UpdateState {
        STARTING, RUNNING
    }

    /**
     * Held only while the view exists, and views throws if used after onDestroyView.
     */
    private var binding: PackageUpdatingBinding? = null
    private val views get() = binding!!

    private val viewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment())[RasUnViewModel::class.java]
    }

    private var state = UpdateState.STARTING

    /**
     * Null job values are skipped, leaving the last shown progress in place.
     */
    private val jobObserver = Observer<UnJob?> {
        it?.let(::onJobUpdated)
    }

    private fun observeJob() {
        viewModel.getJobLiveData().observe(viewLifecycleOwner, jobObserver)
    }

    /**
     * Observing starts after onCreateView so viewLifecycleOwner is available, and updates stop
     * when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeJob()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PackageUpdatingBinding.inflate(inflater, container, false)

        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (SUPApplication.isElectric()) {
            views.subtitle.text =
                context?.getFormattedString(R.string.ras_unatt_installing_disclaimer_electric)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onJobUpdated(job: UnJob?) {
        job?.let {
            Logger.tag("RASU").debug("Package Updating fragment: received updating job update: $job")
            it.id.substringBefore("#")
            views.jobTask.text = UnJobTask.localizedRes(it.taskId)
            updateProgress(it.progress)
            updateReportText(it.reportActivity)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(progress: Int) {
        if (progress.isPositiveNumber(includeZero = false)) {
            views.downloadProgress.run {
                isIndeterminate = false
                this.progress = progress
            }
            views.downloadPercentage.run {
                text = "$progress%"
                setVisibilityStateDefault(true)
            }
        } else {
            views.downloadProgress.isIndeterminate = true
            views.downloadPercentage.setVisibilityStateDefault(false)
        }
    }

    /**
     * Blank text, whether empty or only whitespace, hides the label instead of showing an empty
     * line.
     */
    private fun updateReportText(text: String) {
        views.reportLabel.run {
            if (!text.isBlank()) {
                this.text = text
                setVisibilityStateDefault(true)
            } else {
                setVisibilityStateDefault(false)
            }
        }
    }
}
