/*
 * Reports whether the driver card id in the vehicle's PCM apps status differs from the driver id
 * in stored connection info. It does this by combining both id flows into one state stream, with a
 * loading state and an error mapping passed to withFallback.
 */
package app.dse.recap4

import app.repository2.FidelityProgramStore
import app.repository2.PcmAppsRepository
import ii.ObserveDriverCardDifferUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import meltaren.reply.eu.models.vei.PcmAppsStatus

class DriverCardDifferUseCase(
    private val vehicleRepo: PcmAppsRepository,
    private val userRepo: FidelityProgramStore
) : ObserveDriverCardDifferUseCase {

    private fun observeDriverCardDb(): Flow<String?> = userRepo.getConnectionInfoFlow()
        .map { it?.driverID }


    /**
     * The default status goes out first because combine waits for a value from each flow. Without
     * it, nothing is emitted until the repository's first status arrives.
     */
    private fun observeDriverCardPcm(): Flow<String?> = vehicleRepo.getPcmAppsStatusFlow()
        .onStart {emit(PcmAppsStatus.default())}.map { it.vehicleApp.driverCard?.id }

    override fun observe(): Flow<ObserveDriverCardDifferState> =
        withFallback(
            initial = ObserveDriverCardDifferState(driverCardsDiffer = false, isLoading = true),
            onError = { ObserveDriverCardDifferState(driverCardsDiffer = false, isLoading = false, error = it) }
        ) {
            combine(observeDriverCardPcm(), observeDriverCardDb()) { pcm, db ->
                if (db == null && pcm == null)
                    ObserveDriverCardDifferState()
                else
                    ObserveDriverCardDifferState(pcm != db, isLoading = false)
            }
        }
}
