/*
 * Adds a single non-null boolean to the shared request-state contract.
 */
package renrodex.flows

import state.ExtendedRequestState

/**
 * Request state carrying one enabled flag, on top of the shared request state.
 */
interface FeatureToggleState : ExtendedRequestState {
    val isEnabled: Boolean
}
