/*
 * Runs the welcome screen of the fidelity club onboarding. On creation it reads the available and
 * preferred countries from the launching activity's intent and passes them to the view model.
 * Country picks from another screen come back as a fragment result under "requestKey" and go to
 * the view model too. Once the view exists, two collectors link the screen to the view model: one
 * redraws the name, loading overlay and country for each UI state, and the other turns each event
 * into a navigation or an activity launch.
 */
package meltaren.reply.eu.section_fragments.fidelity_onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.ui.binding.AbstractScreenBinding
import com.dorvera.easyway.R
import app.jalsaria.FidelityClubWelcomeFragmentDirections
import app.jalsaria.FidelityClubWelcomeHiltFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import session.AppSession
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityClubWelcomeVM
import meltaren.reply.help.utils.colorWord
import meltaren.reply.help.utils.countryFlagEmoji
import meltaren.reply.help.utils.getAppColor
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.repeatOnLifecycle as repeatOnLifecycleDefault
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.help.utils.underlineText
import java.util.Locale

class FidelityClubWelcomeFragment :
    FidelityClubWelcomeHiltFragment<AbstractScreenBinding, FidelityClubWelcomeVM>() {

    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes;
     * after onCreate, getViewModel and the inherited viewModel point to the same object.
     */
    private val viewModelLazy: Lazy<FidelityClubWelcomeVM> = viewModels()
    private val getViewModel: FidelityClubWelcomeVM get() = viewModelLazy.value
    private val loading = MutableStateFlow(true)

    override fun getLayoutId(): Int = R.layout.fragment_fidelity_club_welcome

    override fun onBindingReady(dataBinding: AbstractScreenBinding) {
        // Binding expressions in the layout read from this screen model.
        dataBinding.screenModel = getViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned first, because the calls further down in this method and both collectors go
        // through viewModel.
        viewModel = getViewModel
        // Fires when another screen sets a result under "requestKey"; a bundle without
        // "selectedCountry" is ignored.
        setFragmentResultListener("requestKey") { _, bundle ->
            bundle.getString("selectedCountry")?.let { country ->
                getViewModel.selectCountry(country)
            }
        }

        // A missing extras bundle, params bundle or list falls back to an empty list, so
        // setCountries never receives null.
        val countries = activity?.intent?.extras?.getBundle("ACTIVITY_PARAMS")
            ?.getStringArrayList("BUNDLE_PARAM_AVAILABLE_COUNTRIES")
            .orEmpty()

        val preferredCountry = activity?.intent?.extras?.getBundle("ACTIVITY_PARAMS")
            ?.getString("BUNDLE_PARAM_PREFERRED_COUNTRY")

        // The preferred country is applied only while no country is selected and when the
        // launching intent provides one; otherwise the selection is left to the view model.
        if (getViewModel.uiState.value.selectedCountry == null && preferredCountry != null)
            viewModel.selectCountry(preferredCountry)

        // Runs after the preferred-country step, so the view model gets the list with any
        // preferred selection already made.
        viewModel.setCountries(countries)

        Logger.tag("FidelityClubWelcomeFr").log("availableCountries: $countries")
        Logger.tag("FidelityClubWelcomeFr").log("preferredCountry: $preferredCountry")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstButton.underlineText()

        // collectLatest cancels an unfinished render when a newer state arrives, so only the
        // latest state ends up drawn.
        viewLifecycleOwner.repeatOnLifecycleDefault {
            viewModel.uiState.collectLatest { state ->
                renderState(state)
            }
        }

        viewLifecycleOwner.repeatOnLifecycleDefault {
            viewModel.events.collectLatest { action -> handleAction(action) }
        }
    }

    private fun handleAction(action: FidelityClubWelcomeVM.WelcomeEvent) {
        when (action) {
            is FidelityClubWelcomeVM.WelcomeEvent.NavigateToTerms -> {
                // The terms screen gets the title currently shown, which is the country name, and
                // the selected country, or an empty string when there is none.
                navigateTo(
                    FidelityClubWelcomeFragmentDirections.toFidelityClubTermsFragment(
                        binding.titleText.text.toString(), action.selectedCountry ?: ""
                    )
                )
            }
            FidelityClubWelcomeVM.WelcomeEvent.NavigateToOtherCountry -> {
                navigateTo(FidelityClubWelcomeFragmentDirections.toFidelityLockedCountryFragment())
            }
            is FidelityClubWelcomeVM.WelcomeEvent.NavigateToCountries -> {
                navigateTo(
                    FidelityClubWelcomeFragmentDirections.toFidelityCountriesFragment(
                        action.countries.toTypedArray(), action.selectedCountry
                    )
                )
            }
            FidelityClubWelcomeVM.WelcomeEvent.NavigateToDefaultRoute -> {
                activity?.launchActivity(MainActivity::class.java, finishCurrent = true)
            }
            FidelityClubWelcomeVM.WelcomeEvent.NavigateToDriverCardWelcome -> {
                navigateTo(FidelityClubWelcomeFragmentDirections.toDriverCardWelcomeFragment())
            }
        }
    }

    private fun renderState(state: FidelityClubWelcomeVM.WelcomeUiState) {
        showWelcomeName(state.username)
        binding.loading.root.setVisibilityStateDefault(state.isLoading)
        // With no selected country, the title and subtitle keep their previous text.
        state.selectedCountry?.let(::showCountry)
    }

    private fun showWelcomeName(name: String) {
        binding.footerText.text =
            context?.let { getFormattedString(it, R.string.fidelity_club_welcome_title, name) }
        binding.footerText.colorWord(name, getAppColor(R.color.malibu))
    }

    private fun showCountry(country: String) {
        val session = AppSession.instance
        // The user's session language combined with the country code makes displayCountry name the
        // country in that language; for example, language "it" with "FR" gives "Francia".
        val locale = Locale(session.locale.language, country)
        // "other" is a special value: it shows a fixed symbol and a string resource instead of a
        // flag and a country name.
        binding.titleText.text = if (country == "other") {
            binding.subtitleText.text = "\ud83c\udf0e"
            // Without a context, the title is set to null.
            context?.let { getFormattedString(it, R.string.fidelity_club_other_country) }
        } else {
            binding.subtitleText.text = locale.countryFlagEmoji()
            locale.displayCountry
        }
    }

}
