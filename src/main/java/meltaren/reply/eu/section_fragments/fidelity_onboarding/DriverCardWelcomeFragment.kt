/*
 * Welcome screen for driver-card onboarding that binds its view model to the layout, shows a
 * loading overlay while the UI state reports loading, and turns navigation events into activity
 * launches or a move to the garage screen. onCreate gives the fragment-scoped view model to the
 * base class before onViewCreated starts collecting from it. The UI state and navigation flows
 * each get their own collector, so a collect that never finishes on one flow cannot hold back the
 * other.
 */
package meltaren.reply.eu.section_fragments.fidelity_onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dorvera.easyway.R
import app.ui.binding.MainContentBinding
import app.jalsaria.DriverCardWelcomeDirections
import app.jalsaria.DriverCardWelcomeHiltFragment
import meltaren.reply.eu.PairingWizardActivity
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.help.utils.launchActivity as launchActivityWithDefaults
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.repeatOnLifecycle as repeatOnLifecycleDefault
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.help.utils.underlineText
import meltaren.reply.eu.view_models.fidelity_onboarding.DriverCardWelcomeVM

class DriverCardWelcomeFragment : DriverCardWelcomeHiltFragment<MainContentBinding, DriverCardWelcomeVM>() {

    private val driverCardWelcomeVM: DriverCardWelcomeVM by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_driver_card_welcome

    override fun onBindingReady(dataBinding: MainContentBinding) {
        dataBinding.viewModel = driverCardWelcomeVM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hand the fragment-scoped view model to the base class.
        viewModel = driverCardWelcomeVM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Underlines the primary button's text once each time the view is created.
        binding.primaryButton.underlineText()

        viewLifecycleOwner.repeatOnLifecycleDefault{
            viewModel.uiState.collect {
                // The loading layout's visibility follows isLoading on every emitted UI state.
                binding.loadingLayout.root.setVisibilityStateDefault(it.isLoading)
            }
        }
        viewLifecycleOwner.repeatOnLifecycleDefault{
            viewModel.navigation.collect {
                when(it){
                    // Dismissed only launches MainActivity, with the helper's second argument set
                    // to true.
                    DriverCardWelcomeVM.Navigation.Dismissed ->activity?.launchActivityWithDefaults(MainActivity::class.java, true)
                    // AddVehicle launches MainActivity first, then PairingWizardActivity, so the
                    // wizard is the last activity started.
                    DriverCardWelcomeVM.Navigation.AddVehicle ->{activity?.launchActivityWithDefaults(MainActivity::class.java)
                        // The bundle carries a boolean extra set to true under the
                        // FROM_FIDELITY_ON_BOARDING key, so the wizard receives a marker for this
                        // launch path.
                        activity?.launchActivityWithDefaults(PairingWizardActivity::class.java, true, bundle = Bundle().apply { putBoolean("FROM_FIDELITY_ON_BOARDING", true) })}
                    // Completed is the only case that stays in the current activity, and it uses
                    // the generated navigation direction to reach the garage fragment.
                    DriverCardWelcomeVM.Navigation.Completed -> navigateTo(DriverCardWelcomeDirections.toGarageFragment() )
                }
            }
        }
    }

}
