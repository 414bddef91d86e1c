/*
 * Shows the user's vehicles as a list during fidelity onboarding and turns the view model's output
 * into list updates and navigation. onCreate hands the view model to the base class before any
 * view exists. onViewCreated then attaches the adapter and starts two collectors tied to the
 * view's lifecycle. One collector rebuilds the list from each UI state, and the other maps
 * one-shot effects to activity launches or a back step. Tapping a vehicle sends it back to the
 * view model as the selection.
 */
package meltaren.reply.eu.section_fragments.fidelity_onboarding.garage

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.AbstractRecyclerBinding
import com.dorvera.easyway.R
import com.xwray.groupie.GroupieAdapter
import garage.GarageItem
import app.ui.inject.HiltFragmentBase
import meltaren.reply.eu.PairingWizardActivity
import meltaren.reply.eu.activity.DCAssociationWizardActivity
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.view_models.fidelity_onboarding.GarageVM
import meltaren.reply.help.utils.launchActivity as launchActivityWithDefaults
import meltaren.reply.help.utils.repeatOnLifecycle as repeatOnLifecycleDefault
import meltaren.reply.help.utils.underlineText
import kotlinx.coroutines.flow.collectLatest

class GarageFragment : HiltFragmentBase() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_garage
    }

    override fun bindBinding(binding: ViewDataBinding) {
        // The layout's binding must be an AbstractRecyclerBinding, otherwise this cast throws
        // ClassCastException.
        bindViewModel(binding as AbstractRecyclerBinding)
    }

    fun bindViewModel(dataBinding: AbstractRecyclerBinding) {
        dataBinding.viewModel = viewModel
    }

    private val viewModel: GarageVM by viewModels()
    /**
     * One adapter lives for the whole fragment instance, so it outlives view recreation, and
     * setupList reattaches it to each new RecyclerView.
     */
    private val rvAdapter = GroupieAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        observeViewModel()
        underlineText((binding as AbstractRecyclerBinding).titleView)

        // These collectors are scoped to viewLifecycleOwner rather than the fragment, so they are
        // tied to the current view, and collectLatest drops work on an older value when a newer
        // one arrives.
        viewLifecycleOwner.repeatOnLifecycleDefault {
            viewModel.uiState.collectLatest {
                renderState(it)
            }
        }

        viewLifecycleOwner.repeatOnLifecycleDefault {
            viewModel.effectFlow.collectLatest {
                handleNavigation(it)
            }
        }

    }


    private fun setupList() {
        (binding as AbstractRecyclerBinding).recyclerView.adapter = rvAdapter
        rvAdapter.setOnItemClickListener { item, _ ->
            val vehicle = item as GarageItem
            viewModel.onVehicleSelected(vehicle.vehicle)
        }
    }

    private fun renderState(state: GarageVM.UiState) {
        // The whole list is replaced on every state, so an empty vehicles list clears the screen.
        rvAdapter.update(state.vehicles.map { GarageItem(it) })
    }


    private fun handleNavigation(effect: GarageVM.Effect) {
        when (effect) {
            GarageVM.Effect.CloseEffect -> {
                activity?.launchActivityWithDefaults(MainActivity::class.java, clearTask = true)
            }

            GarageVM.Effect.BackEffect -> {
                // Opens MainActivity first, then the pairing wizard with clearTask and a flag
                // telling it the launch came from fidelity onboarding.
                activity?.launchActivityWithDefaults(MainActivity::class.java)
                activity?.launchActivityWithDefaults(
                    PairingWizardActivity::class.java,
                    clearTask = true,
                    bundle = Bundle().apply {
                        putBoolean("FROM_FIDELITY_ON_BOARDING", true)
                    }
                )

            }

            GarageVM.Effect.NavigateToPairingEffect -> {
                // Same two-step launch as BackEffect, but it targets the DC association wizard.
                activity?.launchActivityWithDefaults(MainActivity::class.java)
                activity?.launchActivityWithDefaults(
                    DCAssociationWizardActivity::class.java,
                    clearTask = true,
                    bundle = Bundle().apply {
                        putBoolean("FROM_FIDELITY_ON_BOARDING", true)
                    }
                )
            }

            GarageVM.Effect.RetryEffect -> {
                // Unlike the other effects, retry stays within this activity and pops back to the
                // previous navigation destination.
                findNavController().navigateUp()
            }
        }
    }
}
