/*
 * Lets the club terms layout bind to an interface. Only the UI state type comes from
 * FidelityClubTermsVM.
 */
package fidelity

import kotlinx.coroutines.flow.StateFlow
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityClubTermsVM

/** What the club terms screen's binding shows and calls: its state and the three actions. */
interface FidelityClubTermsActions {
    val uiState: StateFlow<FidelityClubTermsVM.UiState>

    fun onJoin()

    fun onSkip()

    fun onDontAskAgain()
}
