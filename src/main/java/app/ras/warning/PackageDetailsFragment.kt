package app.ras.warning

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentRasuPackageDetailsBinding as PackageDetailsBinding
import com.dorvera.easyway.R
import logging.Logger as Logs
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.eu.view_models.ras.RasUnViewModel
import meltaren.reply.help.utils.DateTimeUtils
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.setGone

/**
 * Shows the selected job and hands the update request to the parent fragment.
 */
class PackageDetailsFragment : Fragment() {

    interface PackageDetailFace {
        fun onGetUpdate()
    }

    companion object Factory {
        fun create(): PackageDetailsFragment = PackageDetailsFragment()
    }

    private val appContext: Context by lazy { SUPApplication.appContext }
    private val viewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RasUnViewModel::class.java)
    }
    private var binding: PackageDetailsBinding? = null
    private var host: PackageDetailFace? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment, not the activity, must implement PackageDetailFace; otherwise
        // attaching fails with an exception.
        if (parentFragment !is PackageDetailFace)
            throw RuntimeException("$context must implement PackageDetailFace")
        host = parentFragment as PackageDetailFace
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PackageDetailsBinding.inflate(inflater, container, false)

        // A job must already be selected in the view model before this fragment is created, or
        // this throws.
        val job: UnJob = viewModel.selectedJob.value!!
        val binding = binding!!

        binding.nameText.text = job.displayName
        binding.descriptionText.text = job.displayDescription
        binding.versionLabel.text = getFormattedString(appContext, R.string.ras_unatt_update_version, job.version)

        val dateReleased = job.dateReleased
        // With no release date the label is hidden; otherwise it shows the formatted date.
        if (dateReleased == null)
            binding.releaseDateLabel.setGone()
        else {
            binding.releaseDateLabel.text = getFormattedString(appContext, R.string.ras_unatt_update_release_date, DateTimeUtils.formatDateTime(dateReleased))
        }

        // With no duration the estimated time label keeps its layout text; otherwise the duration
        // is cut to a whole number, for example 12.7 shows as 12.
        if (job.duration != null)
            binding.estimatedTimeLabel.text = getFormattedString(SUPApplication.appContext, R.string.ras_unatt_update_duration, job.duration!!.toInt())

        binding.updateButton.setOnClickListener { onGetUpdateClicked(it) }

        return checkNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onGetUpdateClicked(view: View) {
        Logs.tag("RASU").log("Package details fragment: clicked on get update button")
        host?.onGetUpdate()
    }
}
