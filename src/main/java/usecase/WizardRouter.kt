/*
 * Takes the route the wizard is on and returns a flow of routing states.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute

/** Picks the fidelity wizard screen that follows startingRoute. */
interface WizardRouter {
    fun nextRoute(startingRoute: FidelityWizardRoute): Flow<WizardRouteState>
}
