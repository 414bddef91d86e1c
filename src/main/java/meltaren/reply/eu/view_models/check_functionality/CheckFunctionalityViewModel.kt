/*
 * Exposes a checklist of three boolean flags as a StateFlow. It wraps the use case's result with
 * FlowStates and maps each emission into a ChecklistState.
 */
package meltaren.reply.eu.view_models.check_functionality

import androidx.lifecycle.viewModelScope
import state.FlowStates
import app.base.FallbackStateProvider as FidelityChecklistUseCase
import checklist.ChecklistState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import meltaren.reply.eu.view_models.BaseViewModel

class CheckFunctionalityViewModel(fidelityChecklistUC: FidelityChecklistUseCase) : BaseViewModel() {

    /**
     * Upstream is collected only while there are subscribers, with no stop delay. Until the first
     * mapped value arrives, collectors see all three flags as false.
     */
    val checklistState: StateFlow<ChecklistState> =
        FlowStates.wrap(fidelityChecklistUC()).map {
            // Flags are passed positionally as driver card, smart pack, consent, matching the initial
            // value's order.
            ChecklistState(it.driverCardMatching, it.smartPackActive, it.driverCardConsent)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ChecklistState(false, false, false)
        )
}
