package app.ras.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.PackagesListBinding
import com.dorvera.easyway.R
import logging.Logger as Logs
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ras.RasUnStatus
import meltaren.reply.eu.enums.ras.UnJobStatus
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.eu.view_models.ras.RasUnViewModel
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault

/**
 * Lists the available jobs and hides or shows the list, the empty state and the fetching state
 * according to the shared view model.
 */
class PackagesListFragment : Fragment(), UnJobAdapter.JobClickListener {

    companion object Factory {
        fun create(): PackagesListFragment = PackagesListFragment()
    }

    private val viewModel: RasUnViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(RasUnViewModel::class.java)
    }
    /**
     * The adapter lives as long as the fragment, not the view, so the job list survives view
     * recreation.
     */
    private val adapter: UnJobAdapter = UnJobAdapter(listener = this)
    private var binding: PackagesListBinding? = null

    /**
     * A null list is ignored, so the fetching state stays until real data arrives; an empty list
     * shows the no-package container.
     */
    private fun onJobsChanged(jobs: List<UnJob>?) {
        if (jobs != null) {
            Logs.tag("RASU").log("Packages list fragment: received jobs update")

            val binding = binding!!
            binding.containerFetchingPackages.setVisibilityStateDefault(false)
            binding.btnCheckUpdate.setVisibilityStateDefault(true)
            // Clicks were locked while fetching, and a fresh job list ends that lock.
            adapter.setClicksLocked(false)

            if (jobs.isNotEmpty()) {
                // Jobs are ordered by the declaration order of their status enum, so reordering
                // that enum changes the list order.
                adapter.updateJobs(jobs.sortedWith { a, b -> 
                    a.status.ordinal.compareTo(b.status.ordinal) 
                })
                binding.containerJobsList.setVisibilityStateDefault(true)
                binding.containerNoPackage.setVisibilityStateDefault(false)
            } else {
                binding.containerJobsList.setVisibilityStateDefault(false)
                binding.containerNoPackage.setVisibilityStateDefault(true)
            }
        }
    }

    /**
     * Only FETCHING_UPDATES changes the views here; every other status leaves them until the next
     * jobs update.
     */
    private fun onStatusChanged(status: RasUnStatus?) {
        status?.let {
            Logs.tag("RASU").log("Packages list fragment: received status update: $status")
            val binding = binding!!
            when(status) {
                RasUnStatus.FETCHING_UPDATES -> {
                    binding.containerFetchingPackages.setVisibilityStateDefault(true)
                    binding.containerNoPackage.setVisibilityStateDefault(false)
                    binding.btnCheckUpdate.setVisibilityStateDefault(false)
                    adapter.setClicksLocked(true)

                    // When a refresh is needed, the old list is hidden behind a disclaimer instead
                    // of being shown while stale.
                    if (viewModel.isRefreshNeeded()) {
                        binding.containerJobsList.setVisibilityStateDefault(false)
                        binding.groupRefreshDisclaimer.setVisibilityStateDefault(true)
                    }
                    else {
                        binding.containerJobsList.setVisibilityStateDefault(true)
                        binding.groupRefreshDisclaimer.setVisibilityStateDefault(false)
                    }
                }
                else -> { return }
            }
        }
    }

    private val statusObserver = Observer<RasUnStatus?> { status -> onStatusChanged(status) }
    private val jobsObserver = Observer<List<UnJob>?> { jobs -> onJobsChanged(jobs) }

    private fun onRefreshRequested(swipeLayout: SwipeRefreshLayout) {
        // The swipe spinner is stopped at once; progress is shown by the fetching container, not
        // by the swipe layout.
        swipeLayout.isRefreshing = false

        // if we are already fetching packages, do not do anything
        if (viewModel.statusLiveData.value == RasUnStatus.FETCHING_UPDATES) return

        viewModel.checkForUpdates()
    }

    private fun onCheckUpdateClicked(view: View) {
        viewModel.checkForUpdates()
    }

    private fun observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop before onDestroyView clears
        // the binding that their handlers dereference.
        viewModel.jobsLiveData.observe(viewLifecycleOwner, jobsObserver)
        viewModel.statusLiveData.observe(viewLifecycleOwner, statusObserver)
    }

    /**
     * Observing starts here, after onCreateView, so the binding already exists when the first
     * value is delivered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PackagesListBinding.inflate(inflater, container, false)

        val binding: PackagesListBinding = binding!!

        binding.jobsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PackagesListFragment.adapter
        }

        binding.containerJobsList.setOnRefreshListener {
            onRefreshRequested(binding.containerJobsList)
        }

        binding.btnCheckUpdate.setOnClickListener { onCheckUpdateClicked(it) }

        return this.binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only in debug mode is the installing disclaimer replaced with the electric variant text.
        if (SUPApplication.debugMode)
            binding!!.installingDisclaimer.text = context?.let {
                getFormattedString(it, R.string.ras_unatt_installing_disclaimer_electric)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only READY and READY_PENDING jobs can be selected; taps on jobs in any other status are
     * ignored.
     */
    override fun onJobClick(job: UnJob) {

        when(job.status) {
            UnJobStatus.READY, UnJobStatus.READY_PENDING -> {
                viewModel.selectJob(job)
            }
            else -> return
        }
    }
}
