/*
 * Hosts the recap list and turns DseRecapVM events into navigation. The view model is created by
 * viewModels() and registered with the base class through registerView in onCreate; the rest of
 * the class reads it as viewModel. The recycler's adapter is read once from statusMessage at bind
 * time. Loading follows uiState, and events are collected only while the view lifecycle is active.
 * collectLatest cancels a handler that is still running when a newer value arrives.
 */
package meltaren.reply.eu.section_fragments.dse.recap

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dse.recap.DseRecapFragmentDirections
import app.dse.recap.HiltDaggerFragment
import app.ui.binding.RecyclerLoadingBinding
import com.dorvera.easyway.R
import kotlinx.coroutines.flow.collectLatest
import meltaren.reply.eu.activity.FidelityRewardPlatformActivity
import meltaren.reply.eu.activity.JalsaRiaActivity
import meltaren.reply.eu.view_models.dse.DseRecapVM
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.repeatOnLifecycle
import meltaren.reply.help.utils.setVisibilityState

/**
 * The DSE recap: one list built by DseRecapVM from the recap state, and the screens its items open.
 * The view model comes from the app's component through the default factory.
 */
class DseRecapFragment : HiltDaggerFragment<RecyclerLoadingBinding, DseRecapVM>() {

    private val recapViewModel: DseRecapVM by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_dse_recap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerView(recapViewModel)
    }

    override fun onBindBinding(dataBinding: RecyclerLoadingBinding) {
        dataBinding.setViewModel(viewModel)
        dataBinding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is whatever statusMessage holds at bind time; a later value is not put on
        // the recycler here.
        dataBinding.recycler.adapter = viewModel.statusMessage.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.repeatOnLifecycle {
            // binding is read through null-checked calls, so an emission that arrives while it is
            // null is skipped.
            viewModel.uiState.collectLatest { binding?.loadingView?.root?.setVisibilityState(it.isLoading) }
        }
        viewLifecycleOwner.repeatOnLifecycle {
            viewModel.events.collectLatest { onEvent(it) }
        }
    }

    private fun onEvent(event: DseRecapVM.Event2) {
        when (event) {
            DseRecapVM.Event2.NavigateToLastTrip,
            DseRecapVM.Event2.NavigateToRealTime -> navigateTo(DseRecapFragmentDirections.actionToDseContainer())
            DseRecapVM.Event2.NavigateToFidelityLevel -> navigateTo(DseRecapFragmentDirections.actionToFidelityClubInfo())
            // Close moves up the navigation stack instead of finishing the activity.
            DseRecapVM.Event2.Close -> findNavController().navigateUp()
            is DseRecapVM.Event2.NavigateToJalsaRia -> activity?.launchActivity(
                JalsaRiaActivity::class.java,
                bundle = Bundle().apply {
                    putString("BUNDLE_PARAM_PREFERRED_COUNTRY", event.state.country)
                    // availableCountries is copied into an ArrayList because putStringArrayList
                    // only accepts that type.
                    putStringArrayList("BUNDLE_PARAM_AVAILABLE_COUNTRIES", ArrayList(event.state.availableCountries))
                }
            )
            is DseRecapVM.Event2.NavigateToPricesCatalog -> activity?.launchActivity(
                FidelityRewardPlatformActivity::class.java,
                bundle = Bundle().apply { putString("BUNDLE_PARAM_REWARD_PLATFORM_TOKEN", event.token) }
            )
        }
    }
}
