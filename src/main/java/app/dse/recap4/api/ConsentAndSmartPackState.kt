/*
 * A request state carrying two flags: whether driver-card consent is given and whether the smart
 * pack is active.
 */
package app.dse.recap4.api

import state.RequestState

interface ConsentAndSmartPackState : RequestState {
    val driverCardConsent: Boolean
    val smartPackActive: Boolean
}
