/*
 * Lets the club info dialog bind to an interface. Only the UI state type comes from
 * FidelityClubInfoVM.
 */
package controllers

import kotlinx.coroutines.flow.StateFlow
import meltaren.reply.eu.view_models.fidelity.FidelityClubInfoVM

/** What the club info dialog's binding shows and calls: its state, unsubscribe and close. */
interface FidelityController {
    val uiState: StateFlow<FidelityClubInfoVM.UiState>

    fun onUnsubscribeClick()

    fun onDismiss()
}
