/*
 * Drives the Fidelity Club welcome screen: one state flow holds the username, the chosen country
 * and the country list, while a buffered channel carries one-shot navigation events for the screen
 * to collect. On creation the username is read from the store and upper-cased, and callers supply
 * the country list and selection through the setters. Continue either opens the other-country
 * screen or saves the chosen country into the stored fidelity status before going to terms. Skip
 * maps the wizard router's answer for FidelityTerms to an event.
 */
package meltaren.reply.eu.view_models.fidelity_onboarding

import androidx.lifecycle.viewModelScope
import app.repository2.FidelityProgramStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.WizardRouter as NextRouteUseCase
import controller.ClubWelcomeController
import presentation.LogTag
import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import meltaren.reply.eu.view_models.BaseViewModel
import logging.Logger

/**
 * ViewModel della schermata di benvenuto del Fidelity Club.
 *
 * Implementa [ClubWelcomeController], espone lo stato della UI come StateFlow
 * e un canale di eventi per la navigazione.
 */
class FidelityClubWelcomeVM(
    private val nextFidelityWizardRouteUC: NextRouteUseCase,
    private val userRepo: FidelityProgramStore
) : BaseViewModel(), ClubWelcomeController {

    /**
     * Each change replaces the whole snapshot through copy inside update, so collectors get a new
     * value every time.
     */
    data class WelcomeUiState(
        val username: String = "",
        val selectedCountry: String? = null,
        val availableCountries: List<String> = emptyList(),
        val isLoading: Boolean = false
    )

    /**
     * NavigateToTerms and NavigateToCountries carry the data the next screen needs, while the
     * object events carry none.
     */
    sealed class WelcomeEvent {
        object NavigateToDefaultRoute : WelcomeEvent()
        object NavigateToDriverCardWelcome : WelcomeEvent()
        data class NavigateToTerms(val selectedCountry: String?) : WelcomeEvent()
        data class NavigateToCountries(val countries: List<String>, val selectedCountry: String?) : WelcomeEvent()
        object NavigateToOtherCountry : WelcomeEvent()
    }

    private val _uiState = MutableStateFlow(WelcomeUiState())
    override val uiState: StateFlow<WelcomeUiState> = _uiState.asStateFlow()

    // Channel + Flow per eventi one-time di navigazione
    private val _events = Channel<WelcomeEvent>(Channel.BUFFERED)
    /**
     * With receiveAsFlow each event reaches only one collector, and events sent while nobody
     * collects wait in the buffer.
     */
    val events: Flow<WelcomeEvent> = _events.receiveAsFlow()

    init {
        getUsername()
    }

    private fun getUsername() {
        viewModelScope.launch {
            val user = userRepo.getCurrentConnectionInfo()
            // With no connection info the username keeps its empty default.
            if (user != null) {
                _uiState.update { it.copy(username = user.name.uppercase()) }
            }
        }
    }

    fun selectCountry(country: String) {
        _uiState.update { it.copy(selectedCountry = country) }
    }

    fun setCountries(countries: List<String>) {
        _uiState.update { it.copy(availableCountries = countries) }
    }

    override fun onSkip() {
        // Each call starts a new collection in viewModelScope, and a result with an error is only
        // logged, so no event is sent.
        nextFidelityWizardRouteUC.nextRoute(FidelityWizardRoute.FidelityTerms).onEach { result ->
            result.error?.let { err ->
                Logger.get(LogTag.get()).error("nextFidelityWizardRouteUC error: $err")
            } ?: run {
                // Only DriverCardWelcome gets its own event, and any other route value becomes
                // NavigateToDefaultRoute.
                val navEvent = when (result.route) {
                    FidelityWizardRoute.DriverCardWelcome -> WelcomeEvent.NavigateToDriverCardWelcome
                    else -> WelcomeEvent.NavigateToDefaultRoute
                }
                _events.trySend(navEvent)
            }
        }.launchIn(viewModelScope)
    }

    override fun onContinue() {
        val country = _uiState.value.selectedCountry
        // The literal "other" skips saving, and a null selection takes the save path.
        if (country == "other") {
            _events.trySend(WelcomeEvent.NavigateToOtherCountry)
        } else {
            viewModelScope.launch {
                // The selection is read again inside the coroutine, so the value saved is the one
                // current when the coroutine runs.
                val country = _uiState.value.selectedCountry
                val status = userRepo.loadFidelityStatus()
                // With no stored status, FidelityProgramStatus.default() is used as the base of the
                // copy.
                val newStatus = (status ?: FidelityProgramStatus.default()).copy(country = country)
                // The save runs before the event is sent, so the terms screen opens only after the
                // store call returns.
                userRepo.saveFidelityStatus(newStatus)
                _events.trySend(WelcomeEvent.NavigateToTerms(country))
            }
        }
    }

    override fun onDontAskAgain() {
        viewModelScope.launch {
            // Fidelity is enabled first and the skip flow starts from inside the coroutine, so the
            // route lookup begins after the store call finishes.
            userRepo.setFidelityEnabled(true)
            onSkip()
        }
    }

    override fun onChangeCountry() {
        val currentState = _uiState.value
        _events.trySend(WelcomeEvent.NavigateToCountries(currentState.availableCountries, currentState.selectedCountry))
    }
}
