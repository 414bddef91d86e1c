/*
 * Reconciles two vehicle lists from the repository by VIN and emits a synchronized state when
 * done. The list from listApps() is compared with the getAllApps() entries flagged
 * isFromOnlinePairing. VINs only in the second list are removed, VINs only in the first are
 * inserted, and shared VINs are rewritten. If the active app's VIN is about to be removed, its
 * Wi-Fi network is deleted first. The work runs on Dispatchers.IO inside executeWithFallback,
 * which is given a loading initial state and ErrorStateMapper.
 */
package app.vehicle.usecase

import android.Manifest
import android.annotation.SuppressLint
import app.repository.VehicleRepository
import app.repository2.PcmAppsRepository
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import meltaren.reply.eu.SUPApplication
import meltaren.reply.help.utils.hasAllPermissions
import usecase.SyncVehicleListContract
import usecase.SyncVehicleListStateView

class SyncVehicleListUseCase(
    private val vehicleRepo: PcmAppsRepository
) : SyncVehicleListContract, usecases.SyncVehicleListUseCase {

    override fun observeVehicles(): Flow<SyncVehicleListStateView> =
        executeWithFallback(
            initialState = SyncVehicleListState(loading = true),
            errorStateMapper = ErrorStateMapper
        ) {
            flow {
                val localVehicles = vehicleRepo.listApps()
                val remoteVehicles = vehicleRepo.getAllApps().filter { it.isFromOnlinePairing }

                val localIds = localVehicles.map { it.vin }
                val remoteIds = remoteVehicles.map { it.vin }

                // Set differences on VINs, e.g. remoteIds [A,B] and localIds [B,C] give toRemove
                // [A], toInsert [C], toUpdate [B].
                val toRemove = remoteIds - localIds.toSet()
                val toInsert = localIds - remoteIds.toSet()
                val toUpdate = localIds.intersect(remoteIds.toSet()).toList()

                Logger.tag(TAG).debug("to insert ---> $localVehicles")
                Logger.tag(TAG).debug("to remove ---> $toRemove")
                Logger.tag(TAG).debug("to update ---> $toUpdate")

                // This check runs before removeApps, while the active app is still stored; no
                // active app skips it.
                vehicleRepo.getActiveApp()?.let { currentApp ->
                    if (toRemove.contains(currentApp.vin)) {
                        // current vehicle has been removed from remote db: delete its Wi-Fi connection
                        deleteCurrentVehicleNetwork()
                    }
                }

                toUpdate.forEach { id ->
                    val remoteVehicle = localVehicles.firstOrNull { it.vin == id }!!
                    val storedVehicle = remoteVehicles.firstOrNull { it.vin == id }!!
                    Logger.tag(TAG).debug("remoteVehicle ---> $remoteVehicle")
                    Logger.debug("storedVehicle ---> $storedVehicle")
                    // Takes the listApps() entry but keeps lastTrip, deviceConnectionTs, isCurrent
                    // and isConnecting from the stored getAllApps() entry, so the sync does not
                    // reset them.
                    val copy = remoteVehicle.copy(
                        lastTrip = storedVehicle.lastTrip,
                        deviceConnectionTs = storedVehicle.deviceConnectionTs,
                        isCurrent = storedVehicle.isCurrent,
                        isConnecting = storedVehicle.isConnecting
                    )
                    Logger.tag(TAG).debug("copy ---> $copy")
                    vehicleRepo.addApp(copy)
                }

                // Only entries whose VIN appears in toRemove are passed; an empty array is passed
                // when nothing matches.
                vehicleRepo.removeApps(
                    *remoteVehicles
                        .filter { toRemove.contains(it.vin) }
                        .toTypedArray()
                )

                vehicleRepo.addApps(
                    *localVehicles
                        .filter { toInsert.contains(it.vin) }
                        .toTypedArray()
                )

                vehicleRepo.getAllApps().forEach { Logger.tag(TAG).debug(it.toString()) }
                // Emitted only after every repository write has returned; a throw skips this emit.
                emit(SyncVehicleListState(isSynchronized = true))
            }.flowOn(Dispatchers.IO)
        }

    @SuppressLint("MissingPermission")
    private suspend fun deleteCurrentVehicleNetwork() {
        val currentVehicle = vehicleRepo.getActiveApp()
        // Without both permissions nothing is removed and the current vehicle stays set; only a
        // log line is written.
        if (hasAllPermissions(
                SUPApplication.instance,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE
            )
        ) {
            try {
                val removeWiFiResult = EcgWiFiManager.removeWiFi(currentVehicle?.ssid)
                Logger.tag(TAG).info("Current vehicle has been deleted from remote. Is WiFi removed: $removeWiFiResult")
                // Reached only if removeWiFi returns without throwing; any exception is logged and
                // swallowed, so the sync continues.
                VehicleRepository.updateCurrentVehicle(null)
            } catch (e: Exception) {
                Logger.tag(TAG).error(e)
            }
        } else {
            Logger.tag(TAG)
                .info("Current vehicle has been deleted from remote. Is WiFi removed: false (missing permissions)")
        }
    }

    /**
     * Maps any throwable to a state carrying it as error.
     */
    private object ErrorStateMapper : (Throwable) -> SyncVehicleListState {
        override fun invoke(e: Throwable): SyncVehicleListState =
            SyncVehicleListState(error = e)
    }

    private companion object {
        const val TAG = "SyncVehicleListUC"
    }
}
