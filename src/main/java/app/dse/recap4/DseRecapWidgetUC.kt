/*
 * Builds the state stream for a recap widget from six sources: subscription status, driver-card
 * association, recap scores, fidelity points, local vehicle connection and a checklist. Each
 * private method turns one source into a flow of a single value. observe hands all six flows to
 * combineSixFlows and builds a DseRecapWidgetState from each set of values, logging every state it
 * emits. It also gives withFallback a loading state to start from and a mapping from an error to
 * an error state.
 */
package app.dse.recap4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.base.FallbackStateProvider as FidelityChecklistUseCase
import usecases.TitleStateHolder
import app.dse.recap4.api.DseRecapState
import app.dse.recap4.api.FidelityProgramPointsUseCase
import app.dse.StateProvider
import logging.Logger
import app.repository.LogTag
import app.repository2.FidelityProgramStore
import app.repository2.FidelityRepository
import app.vehicle.usecase.api.VehicleConnectionUseCase
import state.asFlow
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.models.dse.DseRecapScores
import meltaren.reply.eu.models.dse.FidelityProgramProgress
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState
import meltaren.reply.help.utils.combine6 as combineSixFlows

class DseRecapWidgetUC(
    private val observeUserDriverCardUC: TitleStateHolder,
    private val fidelityProgramRepo: FidelityRepository,
    private val userRepo: FidelityProgramStore,
    private val observeVehicleCxnUC: VehicleConnectionUseCase,
    private val observeFidelityProgramPointsUC: FidelityProgramPointsUseCase,
    private val fidelityChecklistUC: FidelityChecklistUseCase
) : StateProvider {

    override fun observe(): Flow<DseRecapState> = withFallback(
        initial = DseRecapWidgetState(
            isLoading = true,
        ),
        onError = { e ->
            DseRecapWidgetState(
                error = e
            )
        }
    ) {
        // The lambda's parameters follow the order of the six flows above, so reordering either
        // list mixes up values. When no driver card is associated, the repository's scores are
        // ignored and DseRecapScores.default() is shown instead.
        combineSixFlows(
            subscriptionStatusFlow(),
            driverCardAssociatedFlow(),
            recapScoresFlow(),
            fidelityPointsFlow(),
            vehicleConnectedFlow(),
            fidelityChecklistFlow()
        ) { subscriptionStatus, driverCardAssociated, recapScores, fidelityProgress, vehicleConnected, checklistComplete ->
            val scores = if (!driverCardAssociated) DseRecapScores.default() else recapScores
            // showWarning takes the checklist flow's negated value, so it is true when any check
            // fails.
            DseRecapWidgetState(
                driverCardAssociated = driverCardAssociated,
                fidelitySubscriptionStatus = subscriptionStatus,
                isLocallyConnected = vehicleConnected,
                dseScores = scores,
                fidelityPoints = fidelityProgress,
                showWarning = checklistComplete
            )
        }.onEach { state ->
            Logger.forTag(LogTag.tag).log("DseRecapWidgetUC emitting: $state")
        }
    }

    /**
     * A card counts as associated only when the holder's value has a non-null title.
     */
    private fun driverCardAssociatedFlow(): Flow<Boolean> =
        observeUserDriverCardUC.observeTitles().asFlow().map { driverCard -> driverCard.title != null }

    private fun recapScoresFlow(): Flow<DseRecapScores> =
        fidelityProgramRepo.getDseRecapScores()

    /**
     * Example: consent true, smart pack true, matching false gives false from the conjunction,
     * then true after negation. The flow emits false only when all three checks are true.
     */
    private fun fidelityChecklistFlow(): Flow<Boolean> =
        fidelityChecklistUC().asFlow().map { it.driverCardConsent && it.smartPackActive && it.driverCardMatching }.map { !it }

    private fun fidelityPointsFlow(): Flow<FidelityProgramProgress> =
        observeFidelityProgramPointsUC.observe().map { it.fidelityProgramProgress }

    /**
     * A null fidelity status becomes NotAvailable, so this flow never emits null.
     */
    private fun subscriptionStatusFlow(): Flow<FidelityProgramSubscriptionStatus> =
        userRepo.getFidelityStatusFlow()
            .map { it?.subscriptionStatus ?: FidelityProgramSubscriptionStatus.NotAvailable }

    /**
     * Any connection state other than Locally counts as not connected.
     */
    private fun vehicleConnectedFlow(): Flow<Boolean> =
        observeVehicleCxnUC.observe().map { it.cxnState is VehicleConnectionState.Locally }
}
