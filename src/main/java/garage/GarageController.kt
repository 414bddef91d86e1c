/*
 * Lets the garage layout's binding call the screen under either set of names. Implementers supply
 * the four abstract members, and the defaults forward the other names to them.
 */
package garage

import kotlinx.coroutines.flow.StateFlow
import meltaren.reply.eu.view_models.fidelity_onboarding.GarageVM

/**
 * What the garage screen's layout drives: the list state, pull to refresh, the skip label (title)
 * and the add-vehicle button. The binding reads the same members under other names, given here as
 * defaults.
 */
interface GarageController {
    fun observeState(): StateFlow<GarageVM.UiState>
    fun onRefresh()
    fun onClose()
    fun onBack()

    /**
     * Computed on each read, so it always returns whatever observeState currently gives.
     */
    val stateFlow: StateFlow<GarageVM.UiState>
        get() = observeState()

    fun refresh() = onRefresh()

    fun onTitleClicked() = onClose()

    fun onButtonClicked() = onBack()
}
