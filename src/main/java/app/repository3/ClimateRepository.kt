/*
 * Supplies climate status by passing a locally observed status stream and a remotely polled one to
 * routableSubscribe. refreshTrigger drives polledStatus: each new trigger value cancels the
 * running subscription and starts a fresh one. The remote poll fetches the active vehicle's
 * status. It fetches again with refresh set when that status is over fifteen minutes old and the
 * vehicle is connected, and it retries 30 seconds after any Exception. Each successful remote
 * fetch also notifies the busy-API listener.
 */
package app.repository3

import app.recap.listeners.RecapItemListener
import app.recap.listeners.BusyApiTimers as Timers
import app.repository.RoutableRepository
import app.repository2.ClimateStatusSource
import app.repository2.PcmAppsRepository
import app.repository2.VehicleConnectionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.shareIn
import net.ellazo.ClimateApi
import net.ellazo.ClimateSource
import meltaren.reply.eu.models.climate.ClimateStatus
import meltaren.reply.help.utils.flowWithTimeout
import logging.Logger
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

class ClimateRepository(
    private val climatePcmSource: ClimateSource,
    private val climateRemoteSource: ClimateApi,
    private val vehicleRepo: PcmAppsRepository,
    private val vehicleCxnRepo: VehicleConnectionStore,
    private val busyApiTimer: RecapItemListener,
    private val applicationScope: CoroutineScope
): RoutableRepository(), ClimateStatusSource {

    /**
     * The last value is replayed to new subscribers, and upstream keeps running for 1000 ms after
     * the last subscriber leaves, so a quick resubscription reuses it.
     */
    val statusFlow = climatePcmSource.observeClimateStatus()
        .shareIn(applicationScope, SharingStarted.WhileSubscribed(1000), 1)
    private val refreshTrigger = MutableStateFlow(UUID.randomUUID())
    private val polledStatus = refreshTrigger
        .flatMapLatest {
            routableSubscribe(statusFlow, pollRemoteStatus(), "ClimateRepository.pollStatusFlow")
        }
        .shareIn(applicationScope, SharingStarted.WhileSubscribed(1000), 1)

    override fun observeStatus(): Flow<RoutedData<ClimateStatus>> = polledStatus
        .onEach { Logger.tag("ClimateRepository").debug("observeStatus emit: $it" ) }

    private fun pollRemoteStatus() = flowWithTimeout(
        flow {
            Logger.tag("ClimateRepository").debug("Fetching climate status")
            // Get the current vehicle
            val vehicle = vehicleRepo.getActiveApp()
                ?: throw Exception("Current vehicle not found")
            var status = fetchStatus(vehicle.vin, false)
            // If the last update is older than 15 minutes and the vehicle is connected,
            // request a refreshed status
            if (status.lastUpdateTsMs.isOlderThanFifteenMinutes() && vehicleCxnRepo.isConnected()) {
                Logger.tag("ClimateRepository").debug("Refreshing charging status")
                status = fetchStatus(vehicle.vin, true)
            }
            emit(status)
        },
        30000L
    ).retryWhen { cause, _ ->
        if (cause is Exception) {
            Logger.tag("ClimateRepository")
                .error("Fetch climate status failed, retrying in 30000 ms: $cause")
            delay(30000)
            true
        }
        else false
    }

    /**
     * The listener is notified only after the call returns; a fetch that throws skips it.
     */
    suspend fun fetchStatus(vin: String, refresh: Boolean) =
        climateRemoteSource.fetchClimateStatus(vin, refresh)
            .also { busyApiTimer.onItemClick(Timers.BusyApi.SecondaryApi) }

    /**
     * Example: a stamp of 1,000,000 ms counts as older only once the clock passes 1,900,000 ms,
     * since 15 minutes is 900,000 ms; an exactly equal time does not.
     */
    private fun Long.isOlderThanFifteenMinutes() =
        System.currentTimeMillis().milliseconds > this.milliseconds + 15.minutes

}
