/*
 * Wizard route state that defaults to the terms route, not loading, and no error.
 */
package app.fidelity2

import usecase.WizardRouteState
import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute

data class GetFidelityWizardRouteState(
    override val route: FidelityWizardRoute = FidelityWizardRoute.FidelityTerms,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : WizardRouteState
