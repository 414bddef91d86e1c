/*
 * Adds three non-null flags to the request state, so even loading and error states must give each
 * a value.
 */
package usecase

import state.RequestState

/** A state of the fidelity functionality checklist: the three driver-card checks, loading, or an error. */
interface ChecklistState : RequestState {
    val driverCardMatching: Boolean
    val driverCardConsent: Boolean
    val smartPackActive: Boolean
}
