/*
 * Shows a loading screen whose message and progress style depend on the LoadingReason navigation
 * argument, using the view model scoped to the activity. A scan with a nonzero time drives a timed
 * linear bar, and the other reasons show the indeterminate progress indicator. For download and
 * install, the fragment also collects the view model's progress flow, switching to determinate
 * mode at the first positive value and back to indeterminate when the flow completes. Both
 * coroutines run in the view lifecycle scope, so they stop when the view is destroyed.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.nav.directions.DpSetupLoadingFragmentArgs
import app.ui.base.BaseWifiFragment
import app.ui.binding.SetupLoadingBinding
import com.dorvera.easyway.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt
import meltaren.reply.eu.enums.dp.LoadingReason
import meltaren.reply.eu.view_models.dp.DpSetupMicViewModel
import meltaren.reply.help.utils.getAppColor
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setInvisible
import meltaren.reply.help.utils.setVisible

class DpSetupLoadingFragment : BaseWifiFragment<DpSetupMicViewModel>() {

    private val args by navArgs<DpSetupLoadingFragmentArgs>()
    private var _binding: SetupLoadingBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException when the binding is read outside the view's
     * lifetime.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope shares this instance with any other fragment of the same activity that
        // requests it.
        viewModel = ViewModelProvider(requireActivity()).get(DpSetupMicViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = SetupLoadingBinding.inflate(inflater, container, false)

        when (val loadingReason = args.reason) {
            is LoadingReason.ScanDevice -> {
                val timeOfScan = loadingReason.timeOfScan
                binding.loadingReason.text = getAppString(R.string.dp_loading_scan)
                // A scan time of 0 means no duration is known, so only the indeterminate indicator
                // is shown.
                if (timeOfScan != 0) {
                    animateTimedProgress(timeOfScan)
                } else {
                    showIndeterminateProgress()
                }
            }
            LoadingReason.ConnectDevice -> {
                binding.loadingReason.text = getAppString(R.string.dp_loading_connecting_mic)
                showIndeterminateProgress()
            }
            LoadingReason.SearchingUpdates -> {
                binding.loadingReason.text = getAppString(R.string.dp_loading_searching_update)
                showIndeterminateProgress()
            }
            LoadingReason.Reboot -> {
                binding.loadingReason.text = getAppString(R.string.dp_loading_reboot)
                showIndeterminateProgress()
            }
            LoadingReason.DownloadAndInstall -> {
                binding.loadingReason.text = getAppString(R.string.dp_loading_download_and_install)
                showIndeterminateProgress()
                // launchWhenCreated suspends the block while the view lifecycle is below CREATED,
                // and the lifecycle scope cancels it when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // collect suspends until the flow completes, so the reset after this call runs
                    // only once all progress has been emitted.
                    viewModel.getProgressFlow().collect(object : FlowCollector<Double> {
                        override suspend fun emit(value: Double) {
                            // Switch to determinate mode once the first real progress arrives
                            if (binding.progress.isIndeterminate && value > 0.0) {
                                setupDeterminateProgress()
                            }
                            // A value of 42.7 is shown as 42 with animation; values of zero or
                            // below that arrive before the switch are skipped while still
                            // indeterminate.
                            if (!binding.progress.isIndeterminate)
                                binding.progress.setProgressCompat(value.toInt(), true)
                        }
                    })
                    // After completion the indicator is hidden, returned to indeterminate mode and
                    // shown again.
                    binding.progress.setInvisible()
                    showIndeterminateProgress()
                    binding.progress.setVisible()
                }
            }
        }

        return binding.root
    }

    private fun showIndeterminateProgress() {
        binding.progress.isIndeterminate = true
        binding.linearProgress.setGone()
    }

    /**
     * Max 100 makes incoming values act as percentages, and progress restarts from 0 before the
     * first value is applied.
     */
    private fun setupDeterminateProgress() {
        with(binding.progress) {
            isIndeterminate = false
            max = 100
            progress = 0
            trackColor = getAppColor(R.color.almostInvisible)
        }
        binding.linearProgress.setGone()
    }

    /**
     * The duration is in milliseconds; for 5000 the bar max is 5000 − 500 = 4500, and the loop
     * sets 0, 200, … 4800, so the bar is clamped full from 4600 on while the last steps run.
     */
    private fun animateTimedProgress(duration: Int) {
        // The circular indicator spins while the linear bar counts the elapsed time.
        binding.progress.isIndeterminate = true
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            binding.linearProgress.apply {
                isIndeterminate = false
                val durationEnd = duration - (duration * 0.1f).roundToInt()
                max = durationEnd
                progress = 0
                setVisible()
            }
            // The step of 200 matches the 200 ms delay, so each value roughly equals the elapsed
            // milliseconds.
            for (time in 0 until duration step 200) {
                binding.linearProgress.progress = time
                delay(200)
            }
        }
    }
}
