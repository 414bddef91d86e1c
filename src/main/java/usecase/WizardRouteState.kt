/*
 * The route is nullable, so states without a route can still be emitted.
 */
package usecase

import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute
import state.RequestState

/** A state of the wizard routing: the next route (none while loading), or an error. */
interface WizardRouteState : RequestState {
    val route: FidelityWizardRoute?
}
