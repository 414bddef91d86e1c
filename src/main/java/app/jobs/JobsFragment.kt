/*
 * Lists the jobs held by a RasViewModel and lets the user restart one. The view model's jobs
 * LiveData feeds a RecyclerView through JobsAdapter's differ. Restart clicks come back through
 * OnJobRestartListener and go to restartJob by position. The parent fragment must implement
 * JobsListener or attaching fails.
 */
package app.jobs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RasTasksBinding
import meltaren.reply.eu.models.ras.Job
import meltaren.reply.eu.view_models.ras.RasViewModel

class JobsFragment : Fragment(), JobsAdapter.OnJobRestartListener {
	companion object Factory {
		fun create(): JobsFragment {
			val fragment = JobsFragment()
			val args = Bundle()
			fragment.arguments = args
			return fragment
		}
	}

	private var _binding: RasTasksBinding? = null
	private var listener: JobsListener? = null
	private val binding: RasTasksBinding
		get() = _binding!!
	private lateinit var mViewModel: RasViewModel
	private lateinit var recyclerView: RecyclerView
	private lateinit var mAdapter: JobsAdapter

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = RasTasksBinding.inflate(inflater, container, false)
		recyclerView = binding.jobsRecyclerView
		setupRecycler()
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		observeJobs()
	}


	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (parentFragment is JobsListener) {
			listener = parentFragment as JobsListener
		} else {
			throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
		}
	}

	override fun onDetach() {
		super.onDetach()
		listener = null
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Scoped to the parent fragment, so other fragments that scope it to the same parent get
		// the same instance.
		mViewModel = ViewModelProvider(requireParentFragment()).get(
			RasViewModel::class.java
		)
	}

	private fun onJobsChanged(jobs: List<Job>?) {
		// scroll back to the top when the number of jobs changes
		val sizeChanged = jobs?.size ?: 0 != mAdapter.differ.currentList.size
		mAdapter.differ.submitList(jobs)
		if (sizeChanged) {
			recyclerView.scrollToPosition(0)
		}
	}

	private fun setupRecycler() {
		mAdapter = JobsAdapter(this)
		val tasksRecycler = binding.jobsRecyclerView
		tasksRecycler.setHasFixedSize(true)
		// A zero change duration stops updated rows from cross-fading.
		tasksRecycler.itemAnimator?.changeDuration = 0L
		val layoutManager = LinearLayoutManager(tasksRecycler.context)
		tasksRecycler.layoutManager = layoutManager
		tasksRecycler.adapter = mAdapter
	}

	private val jobsObserver = Observer { jobs: List<Job>? ->
		onJobsChanged(
			jobs
		)
	}

	private fun observeJobs() {
		// Tied to the view lifecycle, so updates stop at onDestroyView, when binding becomes null.
		mViewModel.jobs.observe(viewLifecycleOwner, jobsObserver)
	}

	override fun onRestart(position: Int) {
		mViewModel.restartJob(position)
	}

	interface JobsListener
}
