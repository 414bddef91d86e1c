/*
 * Implementers supply uiState, onConfirm and onCancel. countries returns the same StateFlow
 * instance as uiState, and the two click methods forward to confirm and cancel.
 */
package viewmodels

import kotlinx.coroutines.flow.StateFlow
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityCountriesVM

/**
 * A list to pick one entry from, confirmed or left by its buttons. The bindings read the same
 * members under other names, given here as defaults.
 */
interface ListViewModel {
    val uiState: StateFlow<FidelityCountriesVM.CountriesUiState>

    fun onConfirm()
    fun onCancel()

    val countries: StateFlow<FidelityCountriesVM.CountriesUiState>
        get() = uiState

    fun onConfirmClicked() = onConfirm()

    fun onBackClicked() = onCancel()
}
