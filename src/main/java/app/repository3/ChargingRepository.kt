package app.repository3

import app.recap.listeners.BusyApiTimers
import app.recap.listeners.RecapItemListener
import app.repository.RoutableRepository
import app.repository2.ChargingStatusSource
import app.repository2.PcmAppsRepository
import app.repository2.VehicleConnectionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import net.ellazo.ChargingApi
import net.ellazo.ChargingSource
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import meltaren.reply.eu.models.charging.ChargingStatus
import logging.Logger
import meltaren.reply.help.utils.flowWithTimeout

/**
 * Provides the charging status from [chargingPcmSource], with remote API polling as fallback,
 * routed through the [RoutableRepository] system.
 */
class ChargingRepository(
  private val chargingPcmSource: ChargingSource,
  private val chargingRemoteSource: ChargingApi,
  private val vehicleRepo: PcmAppsRepository,
  private val vehicleCxnRepo: VehicleConnectionStore,
  private val busyApiTimer: RecapItemListener,
  private val applicationScope: CoroutineScope
) : RoutableRepository(), ChargingStatusSource {

  /** Charging status from [chargingPcmSource], shared while subscribed. */
  val pcmStatus: Flow<ChargingStatus> =
    chargingPcmSource
      .observeChargingStatus()
      .shareIn(applicationScope, SharingStarted.WhileSubscribed(1000), 1)

  // Each value starts a new routed subscription.
  private val pollTrigger = MutableStateFlow(UUID.randomUUID())

  /**
   * Shared with a 1000 ms stop delay and replay of 1. A brief gap between subscribers keeps the
   * upstream alive, and new subscribers get the latest routed value at once.
   */
  private val routedStatus: Flow<RoutableRepository.RoutedData<ChargingStatus>> =
    pollTrigger
      .transformLatest {
        // transformLatest cancels the previous routed subscription when pollTrigger emits a new
        // UUID. A fresh random value is needed because a StateFlow drops values equal to the
        // current one.
        emitAll(
          routableSubscribe(
            localSourceFlow = pcmStatus,
            remoteSourceFlow = pollRemoteStatus(),
            log = "ChargingRepository.pollStatusFlow",
          ),
        )
      }
      .shareIn(applicationScope, SharingStarted.WhileSubscribed(1000), 1)

  /**
   * Observes the charging status from [chargingPcmSource], falling back to polling the remote API.
   */
  override fun observeStatus(): Flow<RoutableRepository.RoutedData<ChargingStatus>> =
    routedStatus.onEach { Logger.tag(VehicleSignalTag.getTag()).info("observeStatus emit: $it") }

  /**
   * Makes a call to the remote API regardless of if it is already observed and returns the
   * charging status.
   */
  suspend fun fetchStatus(vin: String, forceRemote: Boolean): ChargingStatus {
    val pollResponse = chargingRemoteSource.fetchChargingStatus(vin, forceRemote)
    // Runs only after the call returns. A throwing fetch is not reported to busyApiTimer.
    busyApiTimer.onItemClick(BusyApiTimers.BusyApi.PrimaryApi)
    return pollResponse
  }


  /**
   * Fetches the charging status of the current vehicle from the remote API, refreshing it when
   * stale while the vehicle is connected. On failure it retries after 30000 ms.
   */
  private fun pollRemoteStatus(): Flow<ChargingStatus> =
    flowWithTimeout(
        flow {
          Logger.tag(VehicleSignalTag.getTag()).info("Fetching charging status")
          // Throwing here sends the flow into retryWhen, so polling keeps waiting for an active
          // vehicle.
          val vehicle = vehicleRepo.getActiveApp() ?: throw Exception("Current vehicle not found")

          var status: ChargingStatus = fetchStatus(vehicle.vin, false)
          // A forced refresh is asked for only when the cached status is stale and the vehicle is
          // connected. Otherwise the first response is emitted as is.
          if (status.lastUpdateTsMs.isStale() && vehicleCxnRepo.isConnected) {
            Logger.tag(VehicleSignalTag.getTag()).info("Refreshing charging status")
            status = fetchStatus(vehicle.vin, true)
          }
          emit(status)
        },
        timeoutDuration = 30000L,
      )
      .retryWhen { cause, _ ->
        if (cause is Exception) {
          Logger.tag(VehicleSignalTag.getTag()).warn("Fetch charging status failed, retrying in 30000 ms: $cause")
          // Every Exception, including the timeout and a missing vehicle, restarts the whole fetch
          // after 30000 ms. Other Throwables end the fallback flow.
          delay(30000L)
          true
        } else {
          false
        }
      }

  // Stale when older than 15 minutes.
  private fun Long.isStale(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Stale means more than 15 minutes old. For example, a status stamped 1,000,000 ms is stale
    // once the clock passes 1,900,000 ms (15 × 60,000 = 900,000 ms later).
    return currentTime.toDuration(DurationUnit.MILLISECONDS) >
      this.toDuration(DurationUnit.MILLISECONDS) + 15.toDuration(DurationUnit.MINUTES)
  }

}
