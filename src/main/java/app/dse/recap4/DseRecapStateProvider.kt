/*
 * Builds one recap screen state for driving scores by merging eight observed inputs: vehicle
 * connection, recap widget data, last trip scores, real-time scores, driver card consent with
 * smart pack status, fidelity points, whether driver cards differ, and fidelity program status.
 * Each input comes from its own use case through a private observe method. That method narrows the
 * emission to one field and, for some inputs, adds a starting value or drops repeats. The public
 * observer combines the inputs and derives the last daily score, two trends, a zero-filled week
 * list, merged tips and the consent flag. Two further calls only forward to the fidelity
 * repository.
 */
package app.dse.recap4

import app.fidelity.FidelityStatusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.repository2.FidelityRepository
import state.asFlow as toRequestFlow
import meltaren.reply.eu.enums.dse.ScoreTrend
import meltaren.reply.eu.models.dse.DseRecapScores
import meltaren.reply.eu.models.dse.DseScores
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState
import meltaren.reply.help.utils.combine8 as combineAll
import app.dse.recap4.api.ConsentAndSmartPackState
import app.dse.recap4.api.ConsentAndSmartPackUseCase
import app.dse.recap4.api.DseRecapState
import app.dse.usecase.DseRecapStateSource
import app.dse.usecase.DseRecapUiState
import app.dse.usecase.DseRecapUseCase
import app.dse.StateProvider as DseRecapWidgetUseCase
import app.dse.recap4.api.FidelityPointsState as FidelityProgramPointsState
import app.dse.recap4.api.FidelityProgramPointsUseCase
import ii.ObserveDseLastTripUseCase as GetLastTripUseCase
import ii.ObserveDriverCardDifferUseCase
import app.vehicle.usecase.api.VehicleConnectionUseCase

/**
 * Each state from observeDseRecapState is built inside one combining lambda from eight inputs, and
 * the repository is used only by refreshProgram and clearProgram.
 */
class DseRecapStateProvider(
    private val applicationScope: CoroutineScope,
    private val observeVehicleConnectionUC: VehicleConnectionUseCase,
    private val dseRecapWidgetUC: DseRecapWidgetUseCase,
    private val getLastTripUC: GetLastTripUseCase,
    private val observeDseRealTimeUC: DseRecapUseCase,
    private val observeDriverCardConsentAndSmartPackUC: ConsentAndSmartPackUseCase,
    private val fidelityProgramPointsUC: FidelityProgramPointsUseCase,
    private val observeDriverCardDifferUC: ObserveDriverCardDifferUseCase,
    private val observeFidelityProgramStatusUC: FidelityStatusUseCase,
    private val fidelityProgramRepo: FidelityRepository,
) : DseRecapStateSource {

    /**
     * Maps each last-trip emission to its lastTrip scores only.
     */
    private fun observeLastTripScores(): Flow<DseScores> = getLastTripUC.observe()
        .toRequestFlow()
        .map { it.lastTrip }

    /**
     * Emits a freshly built default consent state before anything from the use case, so this input
     * has a value from the start.
     */
    private fun observeConsentAndSmartPack(): Flow<ConsentAndSmartPackState> =
        observeDriverCardConsentAndSmartPackUC.observe()
            .toRequestFlow()
            .onStart { emit(ObserveDriverCardConsentAndSmartPackState()) }

    /**
     * This method, like the status and connection sources, maps the use case emission directly
     * without toRequestFlow.
     */
    private fun observeDriverCardDiffer(): Flow<Boolean> = observeDriverCardDifferUC.observe()
        .map { it.driverCardsDiffer }

    /**
     * The default scores go out first, then distinctUntilChanged drops consecutive equal values,
     * so a first real emission equal to the default is not repeated.
     */
    private fun observeDseRealTimeScores(): Flow<DseScores> {
        return observeDseRealTimeUC.observe()
            .toRequestFlow()
            .map { it.realTimeScores }
            .onStart { emit(DseScores.default()) }
            .distinctUntilChanged()
    }

    /**
     * Passes the widget state through as it arrives; its dseScores and driverCardAssociated feed
     * most of the derived fields below.
     */
    private fun observeDseRecap(): Flow<DseRecapState> = dseRecapWidgetUC.observe()
        .toRequestFlow()

    private fun observeFidelityPoints(): Flow<FidelityProgramPointsState> = fidelityProgramPointsUC
        .observe()
        .toRequestFlow()

    /**
     * Status can be null; consecutive equal statuses, nulls included, are emitted once.
     */
    private fun observeFidelityStatus(): Flow<FidelityProgramStatus?> = observeFidelityProgramStatusUC.observe()
        .map { it.programStatus }
        .distinctUntilChanged()

    private fun observeVehicleConnection(): Flow<VehicleConnectionState> = observeVehicleConnectionUC.observe()
        .map { it.cxnState }

    override fun observeDseRecapState(): Flow<DseRecapUiState> {
        // The first argument is a loading state and the second turns a caught error e into a state
        // carrying it; both are handed to withFallback along with the combining block.
        return withFallback(ObserveDseRecapState(isLoading = true), { e -> ObserveDseRecapState(error = e) }) {
            // Named arguments fix which flow feeds which lambda parameter, in order: connection,
            // recap, last trip, real time, consent and smart pack, points, differ, status.
            combineAll(
                flow = observeVehicleConnection(),
                flow2 = observeDseRecap(),
                flow3 = observeLastTripScores(),
                flow4 = observeDseRealTimeScores(),
                flow5 = observeConsentAndSmartPack(),
                flow6 = observeFidelityPoints(),
                flow7 = observeDriverCardDiffer(),
                flow8 = observeFidelityStatus()
            ) { vehicleConnectionState, recapState, lastTripScores, realTimeScores, consentAndSmartPack, fidelityPoints, driverCardsDiffer, fidelityStatus ->
                val recapScores: DseRecapScores = recapState.dseScores
                // The nullable list is kept for lastScore and the daily trend, so a missing day
                // reaches calculateScoreTrend as null rather than 0.
                val lastWeekScores: List<Int?> = recapScores.weekScores
                // Null for an empty week. Example: [70, null, 82] gives 82 and a daily trend from
                // (null, 82); a single score [82] makes the index size minus 2 equal -1, getOrNull
                // returns null, and the trend is again from (null, 82).
                val lastScore: Int? = recapScores.weekScores.lastOrNull()
                // trend between the last two daily scores
                val lastScoreTrend: ScoreTrend? = ScoreTrend.calculateScoreTrend(
                    lastWeekScores.getOrNull(lastWeekScores.size - 2),
                    lastWeekScores.lastOrNull()
                )
                // For the list shown on screen each null becomes 0, so [70, null, 82] turns into
                // [70, 0, 82].
                val lastWeekScoresNonNull: List<Int> = lastWeekScores.map { it ?: 0 }
                // The weekly trend compares the previous week's score with the current one, in
                // that argument order.
                val weekTrend: ScoreTrend? = ScoreTrend.calculateScoreTrend(
                    recapScores.pastWeekScore,
                    recapScores.weekScore
                )
                // Positive fuel, negative fuel and safety tips are joined with plus in that order.
                val tips = (recapScores.positiveFuelTips +
                        recapScores.negativeFuelTips +
                        recapScores.safetyTips)
                val driverCardAssociated: Boolean = recapState.driverCardAssociated
                // Consent counts only when a card is associated: associated false with consent
                // true gives false.
                val driverCardConsent = driverCardAssociated && consentAndSmartPack.driverCardConsent
                val fidelityProgress = fidelityPoints.fidelityProgramProgress
                // Connection, last trip, real-time scores, smart pack flag and fidelity status
                // pass through as received.
                ObserveDseRecapState(
                    vehicleCxn = vehicleConnectionState,
                    lastScore = lastScore,
                    lastScoreTrend = lastScoreTrend,
                    pastWeekScore = recapScores.pastWeekScore,
                    weekScore = recapScores.weekScore,
                    weekTrend = weekTrend,
                    weekScores = lastWeekScoresNonNull,
                    monthScore = recapScores.monthScore,
                    scoresTimestampMs = recapScores.updateTimestampsMs,
                    tips = tips,
                    lastTrip = lastTripScores,
                    realTime = realTimeScores,
                    driverCardAssociated = driverCardAssociated,
                    driverCardConsent = driverCardConsent,
                    smartPackActive = consentAndSmartPack.smartPackActive,
                    driverCardsDiffer = driverCardsDiffer,
                    fidelityProgramStatus = fidelityStatus,
                    fidelityProgramProgress = fidelityProgress,
                )
            }
        }
    }

    /**
     * Only forwards to resetFidelityState on the repository, with no change to the flows built
     * here.
     */
    override fun refreshProgram() {
        fidelityProgramRepo.resetFidelityState()
    }

    /**
     * Only forwards to clearFidelityCache on the repository, with no change to the flows built
     * here.
     */
    override fun clearProgram() {
        fidelityProgramRepo.clearFidelityCache()
    }
}
