/*
 * The recap widget's request state holds the driver-card and local-connection flags, the fidelity
 * subscription status and progress, the recap scores, and whether a warning is shown.
 */
package app.dse.recap4.api

import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.models.dse.DseRecapScores
import meltaren.reply.eu.models.dse.FidelityProgramProgress
import state.RequestState

/** State of the DSE recap widget. */
interface DseRecapState : RequestState {
    val driverCardAssociated: Boolean
    val fidelitySubscriptionStatus: FidelityProgramSubscriptionStatus
    val isLocallyConnected: Boolean
    val dseScores: DseRecapScores
    val fidelityPoints: FidelityProgramProgress
    val showWarning: Boolean
}
