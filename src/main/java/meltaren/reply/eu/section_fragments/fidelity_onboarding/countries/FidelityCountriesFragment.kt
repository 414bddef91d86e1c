package meltaren.reply.eu.section_fragments.fidelity_onboarding.countries

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseSectionFragment
import com.dorvera.easyway.R
import app.ui.binding.RecyclerListBinding
import fidelity.FidelityCountriesFragmentArgs
import app.fidelity.FidelityCountryItem
import kotlinx.coroutines.flow.collectLatest
import adapter.DashboardEntry
import adapter.StatusMessage
import session.AppSession
import meltaren.reply.eu.models.fidelity.FidelityCountry
import meltaren.reply.help.utils.countryFlagEmoji
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.repeatOnLifecycleDefault
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityCountriesVM
import java.util.Locale

/**
 * Fragment displaying a list of countries for user selection during Fidelity club onboarding.
 *
 * This screen allows users to select their country from a list of available options.
 * The selected country is passed back to the previous screen as a fragment result.
 *
 * The fragment supports:
 * - Viewing all available countries in a list
 * - Selecting a country
 * - Passing the selected country back to the calling fragment
 * - Pre-populating with a selected country from navigation arguments
 */
class FidelityCountriesFragment :
    BaseSectionFragment<RecyclerListBinding, FidelityCountriesVM>() {

    private val countriesViewModel: FidelityCountriesVM by viewModels()

    /**
     * Navigation arguments containing the list of country codes and selected country.
     */
    private val navArgs: FidelityCountriesFragmentArgs by navArgs()

    /**
     * Adapter for displaying the list of countries.
     */
    private val countryAdapter = StatusMessage()

    override fun getLayoutId(): Int = R.layout.fragment_fidelity_countries

    override fun onBindingReady(dataBinding: RecyclerListBinding) {
        dataBinding.viewModel = countriesViewModel
    }

    /**
     * The countries are set in onCreate rather than onViewCreated, so the view model is not reset
     * each time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = countriesViewModel

        val sessionLocale = AppSession.current.locale

        viewModel.setCountries(navArgs.countryCodes.map {
            // Each code is paired with the session language, so the country name comes out in the
            // user's language; for example a German session with code "FR" yields "Frankreich".
            val locale = Locale(sessionLocale.language, it)

            FidelityCountry(
                code = it,
                name = locale.displayCountry,
                flag = locale.countryFlagEmoji()
            )
        })

        // The preselected country is built the same way as the list entries, so the
        // data-class-style equality check in renderState can match it to its list row.
        navArgs.selectedCountryCode?.let { code ->
            val locale = Locale(sessionLocale.language, code)

            viewModel.selectCountry(
                FidelityCountry(
                    code = code,
                    name = locale.displayCountry,
                    flag = locale.countryFlagEmoji()
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCountryList()

        // The state and event flows are collected in separate blocks so that a slow render never
        // delays event handling. Both are tied to the view lifecycle and stop when the view is
        // destroyed.
        repeatOnLifecycleDefault(viewLifecycleOwner) {
            viewModel.uiState.collectLatest { state ->
                renderState(state)
            }
        }

        repeatOnLifecycleDefault(viewLifecycleOwner) {
            viewModel.events.collectLatest { event ->
                onEvent(event)
            }
        }
    }

    /**
     * Sets up the country list by configuring the adapter and click listeners.
     */
    private fun setupCountryList() {
        binding.recyclerView.adapter = countryAdapter
        countryAdapter.setOnItemClickListener { item, view ->
            onCountryClicked(item, view)
        }
    }

    /**
     * Handles country selection by updating the selected country in the ViewModel.
     *
     * @param item The selected country item from the list
     * @param view The view that was clicked
     */
    private fun onCountryClicked(item: DashboardEntry, view: View) {
        // The cast assumes every row in the adapter is a FidelityCountryItem, which holds because
        // renderState submits only that type.
        val country = (item as FidelityCountryItem).country

        viewModel.selectCountry(country)
    }

    /**
     * Handles navigation events from the ViewModel.
     *
     * When navigating back with country confirmation, the selected country
     * is passed back to the calling fragment as a fragment result.
     *
     * @param event The navigation event from the ViewModel
     */
    private fun onEvent(event: FidelityCountriesVM.CountriesEvent) {
        when (event) {
            is FidelityCountriesVM.CountriesEvent.NavigateBack -> {
                if (event.confirmCountry) {
                    // The selection is read from the current state at the moment of the event; if
                    // nothing is selected, the result carries a null code under "selectedCountry".
                    val selectedCountry = viewModel.uiState.value.selectedCountry

                    // The fragment result is set before navigating up, so the previous screen
                    // receives it when it resumes. The key "requestKey" must match the one the
                    // caller listens on.
                    setFragmentResult(
                        requestKey = "requestKey",
                        result = bundleOf(
                            "selectedCountry" to selectedCountry?.code
                        )
                    )
                }
                // Navigation back happens whether or not the country was confirmed; only a
                // confirmed exit sends a result.
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Updates the UI based on the current ViewModel state.
     *
     * Sorts countries by name and adds an "Other" option at the end.
     * Marks the selected country.
     *
     * @param state The current UI state from the ViewModel
     */
    private fun renderState(state: FidelityCountriesVM.CountriesUiState) {
        // compareValues orders names by plain string comparison, not locale collation, so accented
        // names may sort apart from their unaccented neighbours.
        val sortedCountries = state.countries.sortedWith(NameComparator()).toMutableList()

        // The "other" entry is appended after sorting so it always stays last, whatever its
        // localized name would sort to.
        sortedCountries.add(
            FidelityCountry(
                code = "other",
                name = requireContext().getFormattedString(R.string.fidelity_club_other_country),
                flag = "🌎"
            )
        )

        countryAdapter.submitItems(sortedCountries.map {
            FidelityCountryItem(
                state.selectedCountry == it,
                it
            )
        })
    }

    /**
     * Comparator that sorts FidelityCountry items alphabetically by name.
     */
    private class NameComparator : Comparator<FidelityCountry> {

        override fun compare(a: FidelityCountry, b: FidelityCountry): Int {
            return compareValues(a.name, b.name)
        }
    }
}
