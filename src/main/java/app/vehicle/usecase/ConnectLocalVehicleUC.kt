/*
 * Connects to a vehicle by its VIN. It looks up the stored app record, enables it, wakes the PCM
 * through the vehicle's SSID, waits, and then calls connectToTarget, emitting a single state.
 * flowWithFallback receives a loading fallback state and ConnectErrorMapper, which turns a
 * Throwable into an error state. EcgConnectionService.isActive is shared global state, switched
 * off for the duration of the attempt.
 */
package app.vehicle.usecase

import logging.Logger
import app.repository2.PcmAppsRepository
import app.usecase.ConnectState
import app.usecase.ConnectUseCase
import com.dorvera.moblibexcomgateway.wifi.EcgWakeupService
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import entities.EcgResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConnectLocalVehicleUC(
    private val vehicleRepo: PcmAppsRepository
) : ConnectUseCase {

    override fun connect(vin: String): Flow<ConnectState> =
        flowWithFallback<ConnectLocalVehicleState>(
            fallbackState = ConnectLocalVehicleState(isLoading = true),
            errorMapper = ConnectErrorMapper
        ) {
            flow {
                val vehicle = this@ConnectLocalVehicleUC.vehicleRepo.findAppByName(vin)
                // Every attempt, including one for an unknown VIN, waits one second before it
                // emits anything.
                delay(1000)

                // An unknown VIN emits an error-only state and returns before EcgConnectionService
                // or the app flag is touched.
                if (vehicle == null) {
                    val error = Throwable("Cannot perform connection, vehicle $vin not found in db")
                    Logger.forTag(LogTag.get()).error("ConnectLocalVehicleUC error: $error")
                    emit(ConnectLocalVehicleState(error = error))
                    return@flow
                }

                // The connection service stays inactive during wake-up and target connection and
                // is reactivated once connectToTarget returns or the attempt ends early.
                EcgConnectionService.isActive = false
                // The finally block restores isActive even if enabling, waking or connecting
                // throws or the coroutine is cancelled.
                val connected = try {
                    this@ConnectLocalVehicleUC.vehicleRepo.setAppEnabled(vin, true)

                    Logger.forTag(LogTag.get()).info("Trying to wake up pcm")

                    EcgWakeupService.wakeUpPCM(vehicle.ssid) { result -> logWakeUpResult(result) }

                    // With the earlier delay, a found vehicle waits at least 16 seconds before
                    // connectToTarget even starts.
                    delay(15000)

                    EcgWiFiManager.connectToTarget(45, this);
                } finally {
                    EcgConnectionService.isActive = true
                }

                // The state carries connectToTarget's result; isLoading and error keep their
                // defaults, false and null.
                emit(ConnectLocalVehicleState(connected = connected))
            }
        }

    private fun logWakeUpResult(ecgResult: EcgResult) {
        Logger.forTag(LogTag.get()).info("Wake up result: $ecgResult")
        // Only a BadAliasFormat failure is additionally logged at error level, together with its
        // alias.
        if (ecgResult is EcgResult.Failure.WakeUp.BadAliasFormat) {
            Logger.forTag(LogTag.get()).error("Wake up failed for BadAliasFormat: ${ecgResult.alias}")
        }
    }

    private object ConnectErrorMapper : (Throwable) -> ConnectLocalVehicleState {
        /**
         * Any exception becomes a state with connected and isLoading false and the exception as
         * error.
         */
        override fun invoke(e: Throwable) = ConnectLocalVehicleState(error = e)
    }
}
