package app.ras.warning

import meltaren.reply.eu.enums.DeepLink
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.RasuPackageTerminatedBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ras.JobResult
import meltaren.reply.eu.enums.ras.UnJobExitCode
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.eu.view_models.ras.RasUnViewModel
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.setVisible
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import logging.Logger

/**
 * Final screen for a terminated job: success or failure status, exit code, and the buttons allowed
 * for that exit code.
 */
class PackageTerminatedFragment : Fragment() {

    companion object FACTORY {
        fun newInstance(): PackageTerminatedFragment {
            return PackageTerminatedFragment()
        }
    }

    private var binding: RasuPackageTerminatedBinding? = null
    private val views get() = binding!!

    private val appContext by lazy { SUPApplication.appContext }
    /**
     * Shared with the parent fragment so sibling screens see the same job and actions.
     */
    private val viewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment())[RasUnViewModel::class.java]
    }

    /**
     * Null updates are skipped, so clearing the job keeps the last content shown.
     */
    private val jobObserver = Observer<UnJob?> {
        Logger.tag("RASU").debug("Package Terminated fragment: received active job update")
        it?.let(::onJobChanged)
    }

    private fun observeJob() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed and binding is
        // null.
        viewModel.jobLiveData.observe(viewLifecycleOwner,jobObserver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeJob()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RasuPackageTerminatedBinding.inflate(inflater, container, false)

        // Ok and Later do the same thing.
        for (button in listOf(views.btnOk, views.btnLater)) {
            button.setOnClickListener(::onDismissClick)
        }
        views.btnRepeat.setOnClickListener(::onRepeatClick)
        views.btnAns.setOnClickListener(::onAnsClick)

        return views.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onJobChanged(job: UnJob?) {
        job ?: return

        views.jobNameText.text = job.displayName

        // Only SUCCESS counts as success; every other result is shown as a failure.
        when (job.result) {
            JobResult.SUCCESS -> {
                views.statusImage.setImageResource(R.drawable.ic_alert_done)
                views.statusDescText.text = appContext.getFormattedString(
                    if(SUPApplication.isElectric()) R.string.ras_unatt_update_success_electric else
                    R.string.ras_unatt_update_success)
                views.btnOk.setVisibilityStateDefault(true)
            }
            else -> {
                views.statusImage.setImageResource(R.drawable.ic_alert_failed)
                // With a null exit code the failure keeps the current text and buttons.
                job.exitCode?.let {
                    views.statusDescText.text = UnJobExitCode.localizedRes(it)

                    // For an invalid PIN or token, Ok retries with a refresh instead of
                    // dismissing; the handler is not restored on later updates.
                    if(it == UnJobExitCode.PIN_OR_JWT_TOKEN_NOT_VALID) {
                        Logger.tag("RASU").debug("Package Terminated fragment: PIN_OR_JWT_TOKEN_NOT_VALID, binding ok btn with pop section")
                        views.btnOk.setOnClickListener(::onPinRetryClick)
                    }

                    updateActionButtons(it)
                }
            }
        }

        // Shown only when present; it is never hidden again once visible.
        job.exitCodeDisplay?.let {
            views.lblExitCode.text = appContext.getFormattedString(
                R.string.ras_unatt_exit_code_display,
                it
            )
            views.lblExitCode.setVisible()
        }
    }

    /**
     * Each button is visible only if the exit code lists its action.
     */
    private fun updateActionButtons(exitCode: UnJobExitCode) {
        val relatedActions = UnJobExitCode.relatedActions(exitCode)

        views.run {
            btnOk.setVisibilityStateDefault(relatedActions.contains(UnJobExitCode.Companion.RelatedActions.OK))
            btnRepeat.setVisibilityStateDefault(relatedActions.contains(UnJobExitCode.Companion.RelatedActions.REPEAT))
            btnAns.setVisibilityStateDefault(relatedActions.contains(UnJobExitCode.Companion.RelatedActions.ANS))
            btnLater.setVisibilityStateDefault(relatedActions.contains(UnJobExitCode.Companion.RelatedActions.LATER))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPinRetryClick(v: View) {
        SUPApplication.deepLink = DeepLink.NA
        viewModel.emitRefresh()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDismissClick(v: View) {
        viewModel.isRefreshNeeded = true
        viewModel.jobLiveData.n(null)

        requireParentFragment().childFragmentManager.Y0()
        viewModel.getUnattendedJobs()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRepeatClick(v: View) {
        // Needs a current job; a cleared job makes this throw.
        viewModel.startUnattendedJob(viewModel.jobLiveData.value!!.id)
        views.loading.root.setVisibilityStateDefault(true)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAnsClick(v: View) {
        viewModel.emitUpdatesReady()
    }
}
