package app.fidelity2

import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute
import usecase.WizardRouteState

/**
 * Defaults mean no route yet, not loading and no error.
 */
data class FidelityWizardRouteState(
    override val route: FidelityWizardRoute? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : WizardRouteState
