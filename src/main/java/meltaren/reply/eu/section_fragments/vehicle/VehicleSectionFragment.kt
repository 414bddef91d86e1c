package meltaren.reply.eu.section_fragments.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import apps.ThirdPartyApps
import app.ui.binding.VehicleSectionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.Storage
import meltaren.reply.help.utils.navigateSafely
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.repeatOnLifecycle as repeatOnLifecycleDefault
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.eu.view_models.MainViewModel
import app.ui.VehicleSectionBaseFragment
import app.ui.VehicleSectionFragmentDirections
import androidx.core.view.isVisible

class VehicleSectionFragment : VehicleSectionBaseFragment() {

    private val viewModel by viewModels<MainViewModel>()

    private var _binding: VehicleSectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the base fragment sees this view model before any view is created.
        baseViewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VehicleSectionBinding.inflate(inflater, container, false)
        binding.apply {
            // Visibility is read once when the view is created, so later changes to the stored
            // flag apply on the next view creation.
            binding.btnAns.isVisible = Storage.isAnsEnabled()
            btnAns.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.navigateToAns())
            }
            rasButton.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.navigateToRas())
            }
            btnUserManual.setOnClickListener {
                // Deferred until the view lifecycle is at least STARTED, so a click during
                // teardown does not open the manual.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    getViewModel<MainViewModel>().openUserManual()
                }
            }
            vehicleInfoButton.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.navigateToHistory())
            }
            btnRasUn.setOnClickListener {
                // The entry check runs off the main thread; navigation is only done after
                // switching back to Main, and nothing happens when the check is false.
                lifecycleScope.launch(Dispatchers.Default) {
                    if (getViewModel<MainViewModel>().couldEnterRasuSection()) {
                        withContext(Dispatchers.Main) {
                            navigateSafely(
                                VehicleSectionFragmentDirections.navigateToRasu(),
                            )
                        }
                    }
                }
            }
            btnExtDashboard.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.navigateToExtDashboard())
            }
            btnTripInfo.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.navigateToTripInfo())
            }
            btnOpenSmartRouting.setOnClickListener {
                // Opens the app when installed, otherwise its store page
                val apps = ThirdPartyApps
                if (apps.isThirdPartyAppInstalled("com.dorvera.smartrouting")) {
                    apps.launchThirdPartyApp()
                } else {
                    apps.openPlayStoreLink("https://play.google.com/store/apps/details?id=com.dorvera.smartrouting")
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
    }

    private fun registerObservers() {
        // Collection restarts with the view lifecycle state, so the buttons are refreshed again
        // after the view comes back.
        viewLifecycleOwner.repeatOnLifecycleDefault {
            getViewModel<MainViewModel>().electricFlow.collect { value ->
                binding.btnTripInfo.setVisibilityStateDefault(value)
                binding.btnExtDashboard.setVisibilityStateDefault(value)
                binding.btnOpenSmartRouting.setVisibilityStateDefault(value)
            }
        }
        viewLifecycleOwner.repeatOnLifecycleDefault {
            getViewModel<MainViewModel>().isLatamFlow.collect { value ->
                binding.btnUserManual.setVisibilityStateDefault(!value)
            }
        }
        getViewModel<MainViewModel>().user.observe(viewLifecycleOwner) {
            // A null label list or a false flag leaves the button as it is; it is only ever hidden
            // here, never shown again.
            if (it?.isGuestUser == true) {
                binding.btnRasUn.setGone()
            }
        }
    }
}
