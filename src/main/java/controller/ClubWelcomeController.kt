/*
 * Lets the club welcome layout bind to an interface instead of a concrete class. Only the UI state
 * type comes from FidelityClubWelcomeVM.
 */
package controller

import kotlinx.coroutines.flow.StateFlow
import meltaren.reply.eu.view_models.fidelity_onboarding.FidelityClubWelcomeVM

/** What the club welcome screen's binding shows and calls: its state and the four actions. */
interface ClubWelcomeController {
    val uiState: StateFlow<FidelityClubWelcomeVM.WelcomeUiState>

    fun onSkip()

    fun onContinue()

    fun onDontAskAgain()

    fun onChangeCountry()
}
