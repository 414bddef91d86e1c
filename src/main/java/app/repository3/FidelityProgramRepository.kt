/*
 * Exposes loyalty-program data as two shared flows built on the selected code from the store and
 * on remote APIs, plus suspend pass-throughs for campaigns, opt-in, opt-out and a token. Each flow
 * uses flatMapLatest on its UUID trigger, so a new trigger value cancels the running chain,
 * re-reads the store and fetches again. The recap-scores flow starts eagerly in the application
 * scope. The progress flow runs only while it has subscribers. Both replay their latest value to
 * new collectors.
 */
package app.repository3

import app.repository2.FidelityProgramStore
import app.repository2.FidelityRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import net.ellazo.DseApi
import net.ellazo.FidelityApi
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.models.dse.DseRecapScores
import meltaren.reply.eu.models.dse.FidelityProgramProgress
import meltaren.reply.eu.models.fidelity.FidelityProgramCampaign
import logging.Logger
import java.util.UUID

@OptIn(ExperimentalCoroutinesApi::class)
internal class FidelityProgramRepository(
    userRepo: FidelityProgramStore,
    private val fidelityRemoteSource: FidelityApi,
    private val dseRemoteSource: DseApi,
    private val applicationScope: CoroutineScope,
) : FidelityRepository {
    private val logTag = "FidelityProgramRepository"

    /**
     * Random UUIDs are used because a MutableStateFlow drops a value equal to its current one, and
     * a fresh UUID always differs, so every emit restarts the chain.
     */
    val dseRefreshTrigger: MutableStateFlow<UUID> = MutableStateFlow(UUID.randomUUID())
    val progressRefreshTrigger: MutableStateFlow<UUID> = MutableStateFlow(UUID.randomUUID())

    private val sharedDseRecapScoresFlow: Flow<DseRecapScores> = dseRefreshTrigger
        .flatMapLatest {
            userRepo.getSelectedVehicleVin()
                .map {
                    // A missing code is paired with null so the scan below resets to the default
                    // scores.
                    if (it == null) {
                        Pair(null, DseRecapScores.default())
                    } else {
                        Logger.withTag(logTag).debug("Fetching dse recap scores with dc = $it")
                        getRecapScores(it)
                            .getOrElse {
                                DseRecapScores.default()
                            }.let { dseRecapScores -> Pair(it, dseRecapScores) }
                    }
                }
        }
        // Keeps the last known scores of the same dse code when a fetch falls back to the default value
        .scan(initial = Pair<String?, DseRecapScores>(null, DseRecapScores.default())) { previousScores, newScores ->
            val defaultValue = DseRecapScores.default()
            val (previousDseCode, previousRecapScores) = previousScores
            val (newDseCode, newRecapScores) = newScores

            // Example: previous ("A", s1) and new ("A", default) keeps ("A", s1). New ("B",
            // default) gives (null, default), so scores for one code are never shown under another
            // code.
            when {
                newDseCode == null -> Pair(null, defaultValue)
                // After a reset to a null code, previousDseCode is null, so a following fallback
                // for any code also lands here.
                newDseCode != previousDseCode && newRecapScores == defaultValue -> Pair(null, defaultValue)
                newRecapScores == defaultValue -> Pair(previousDseCode, previousRecapScores)
                else -> Pair(newDseCode, newRecapScores)
            }
        }
        .map { it.second }
        .shareIn(applicationScope, started = SharingStarted.Eagerly, replay = 1)

    private val sharedFidelityProgramProgressFlow: Flow<FidelityProgramProgress> = progressRefreshTrigger
        .flatMapLatest {
            userRepo.getSelectedVehicleVin()
                .combine(userRepo.getFidelityStatusFlow()) { dseCode, fidelityStatus ->
                    if (fidelityStatus != null && fidelityStatus.subscriptionStatus == FidelityProgramSubscriptionStatus.Signed && dseCode != null) {
                        val countryCode = fidelityStatus.country

                        Logger.withTag(logTag).debug("Fetching fidelity program points with dc $dseCode for country $countryCode")
                        // combine runs this block again whenever either the code or the status
                        // emits, fetching each time. A failure, or no entry for the status
                        // country, falls back to the default.
                        return@combine getProgramPoints(dseCode)
                            .onFailure { t ->
                                Logger.withTag(logTag).error("Fetch fidelity program points failed: $t")
                            }
                            .getOrNull()
                            ?.find { it.countryCode == countryCode }
                            ?: FidelityProgramProgress.default()
                    }

                    FidelityProgramProgress.default()
                }
        }
        .shareIn(scope = applicationScope, started = SharingStarted.WhileSubscribed(), replay = 1)

    override suspend fun fetchFidelityCampaigns(): Result<List<FidelityProgramCampaign>> =
        fidelityRemoteSource.fetchFidelityCampaigns()

    override suspend fun optInFidelityProgram(programId: Int, dseCode: String): Result<Unit> =
        fidelityRemoteSource.joinFidelityProgram(programId, dseCode)

    override suspend fun optOutFidelityProgram(programId: Int, dseCode: String): Result<Unit> =
        fidelityRemoteSource.leaveFidelityProgram(programId, dseCode)

    override suspend fun fetchFidelityToken(): Result<String> =
        fidelityRemoteSource.fetchFidelityProgramId()

    override fun getDseRecapScores(): Flow<DseRecapScores> = sharedDseRecapScoresFlow

    override fun getFidelityProgramProgress(): Flow<FidelityProgramProgress> = sharedFidelityProgramProgressFlow

    override fun clearFidelityCache() {
        // This restarts only the recap-scores flow. resetFidelityState restarts only the progress
        // flow.
        dseRefreshTrigger.tryEmit(UUID.randomUUID())
    }

    override fun resetFidelityState() {
        progressRefreshTrigger.tryEmit(UUID.randomUUID())
    }

    /**
     * These are used by the flows above, and each call reaches the remote API with no caching.
     */
    suspend fun getProgramPoints(dseCode: String) = fidelityRemoteSource.fetchFidelityProgress(dseCode)

    suspend fun getRecapScores(dseCode: String) = dseRemoteSource.fetchDseRecapScores(dseCode)

}
