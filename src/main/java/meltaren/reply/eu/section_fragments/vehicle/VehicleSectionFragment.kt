/*
 * Builds the vehicle menu screen, where each button either navigates to another destination or
 * hands off to an external routing app or its store page. The view model is created lazily, passed
 * to the base class in onCreate, and read back through getViewModel in click handlers and
 * observers. After the view is created, three streams from the view model show or hide buttons: an
 * electric flag, a regional flag and the current user. The binding exists only between
 * onCreateView and onDestroyView, so every binding access must fall within that window.
 */
package meltaren.reply.eu.section_fragments.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.link.AppLinkManager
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

class VehicleSectionFragment : VehicleSectionBaseFragment<MainViewModel>() {

    private val viewModel by viewModels<MainViewModel>()

    private var _binding: VehicleSectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so handlers and collectors must
     * only run while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here, before any view is made, so getViewModel is ready when click handlers
        // and observers call it.
        setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VehicleSectionBinding.inflate(inflater, container, false)
        binding.apply {
            // Read once at inflation, so a change to the stored setting shows only after the view
            // is rebuilt.
            binding.ansButton.isVisible = Storage.isAnsEnabled()
            ansButton.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.actionToANSSection())
            }
            rasButton.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.actionToRasSection())
            }
            userManualButton.setOnClickListener {
                // The call is suspended until the view is at least started, so a tap near a stop
                // is deferred rather than run while the screen is in the background.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    getViewModel().openUserManual()
                }
            }
            vehicleInfoButton.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.actionToVehicleInfoSection())
            }
            rasUnButton.setOnClickListener {
                // The entry check runs off the main thread, and only the navigation switches back
                // to Main; if the check returns false, the tap does nothing.
                lifecycleScope.launch(Dispatchers.Default) {
                    if (getViewModel().couldEnterRasuSection()) {
                        withContext(Dispatchers.Main) {
                            navigateSafely(
                                VehicleSectionFragmentDirections.actionToRasUnMain(),
                            )
                        }
                    }
                }
            }
            extDashboardButton.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.actionToExtDashboard())
            }
            tripInfoButton.setOnClickListener {
                navigateTo(VehicleSectionFragmentDirections.actionToTripInfo())
            }
            openSmartRoutingButton.setOnClickListener {
                // Opens the app when installed, otherwise its store page
                val apps = AppLinkManager
                if (apps.isAppInstalled("com.dorvera.smartrouting")) {
                    apps.openSmartRoutingApp()
                } else {
                    apps.openUrl("https://play.google.com/store/apps/details?id=com.dorvera.smartrouting")
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
    }

    private fun registerObservers() {
        viewLifecycleOwner.repeatOnLifecycleDefault {
            // Each emitted value is applied to all three buttons, so they always share one
            // visibility state.
            getViewModel().getElectricFlow().collect { value ->
                binding.tripInfoButton.setVisibilityStateDefault(value)
                binding.extDashboardButton.setVisibilityStateDefault(value)
                binding.openSmartRoutingButton.setVisibilityStateDefault(value)
            }
        }
        viewLifecycleOwner.repeatOnLifecycleDefault {
            // The value is negated, so the manual button takes the reverse of the flag's state.
            getViewModel().getLatamFlow().collect { value ->
                binding.userManualButton.setVisibilityStateDefault(!value)
            }
        }
        getViewModel().user.observe(viewLifecycleOwner) {
            // The button is only ever hidden, never shown. A null user or a non-guest leaves it as
            // it was, so switching away from a guest does not bring it back here.
            if (it?.isGuestUser == true) {
                binding.rasUnButton.setGone()
            }
        }
    }
}
