package meltaren.reply.eu.view_models.fidelity_onboarding

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import viewmodels.ListViewModel
import meltaren.reply.eu.models.fidelity.FidelityCountry
import meltaren.reply.eu.view_models.BaseViewModel

/**
 * ViewModel della schermata di selezione del paese del Fidelity Club.
 *
 * Implementa [ListViewModel], espone lo stato della UI come StateFlow
 * e un canale di eventi per la navigazione.
 */
class FidelityCountriesVM : BaseViewModel(), ListViewModel {

    data class CountriesUiState(
        val countries: List<FidelityCountry> = emptyList(),
        val selectedCountry: FidelityCountry? = null
    )

    sealed class CountriesEvent {
        /**
         * confirmCountry is true from onConfirm and false from onCancel.
         */
        data class NavigateBack(val confirmCountry: Boolean) : CountriesEvent()
    }

    private val _uiState = MutableStateFlow(CountriesUiState())
    override val uiState: StateFlow<CountriesUiState> = _uiState.asStateFlow()

    // Channel + Flow per eventi one-time di navigazione
    private val _events = Channel<CountriesEvent>(Channel.BUFFERED)
    val events: Flow<CountriesEvent> = _events.receiveAsFlow()

    fun selectCountry(country: FidelityCountry) {
       // The selection is not checked against countries, so any value is accepted.
       _uiState.update { it.copy(selectedCountry = country) }
    }

    fun setCountries(countries: List<FidelityCountry>) {
       // Replacing the list leaves selectedCountry unchanged, even if it is no longer contained in
       // the new list.
       _uiState.update { it.copy(countries = countries) }
    }

    override fun onConfirm() {
        // trySend does not suspend. The event is delivered once to a single collector of events.
        _events.trySend(CountriesEvent.NavigateBack(true))
    }

    override fun onCancel() {
        _events.trySend(CountriesEvent.NavigateBack(false))
    }
}
