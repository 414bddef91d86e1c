/*
 * Caches vehicle records in the local database, serving lookups as suspend calls or as LiveData
 * that follows the stored rows, and mirrors pairings to a backend keyed by the signed-in user's
 * email. Local writes go straight to the DAO, while backend calls run through
 * NetworkManager.apiCall and reduce the reply to a Boolean. Choosing the current vehicle also sets
 * the gateway's target Wi-Fi credentials, and clearing it resets the connection service before the
 * database flag is cleared.
 */
package app.repository

import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import app.data.dao.VehicleDao
import app.model.Vehicle
import app.network.NetworkManager
import app.network.api.PairedVinApi
import app.prefs.Storage
import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import logging.Logger
import meltaren.reply.eu.data_storage.Db
import meltaren.reply.eu.enums.VehicleType
import meltaren.reply.eu.network.models.ApiResponse
import java.util.Date

object VehicleRepository {
    private val dao: VehicleDao = Db.getDatabase().getCacheDao()
    /**
     * A getter rather than a stored value, so each access reads NetworkManager.vehicleApi afresh
     * instead of keeping the first instance.
     */
    private val service: PairedVinApi
        get() = NetworkManager.vehicleApi

    suspend fun removeVehicle(vehicle: Vehicle) {
        dao.deleteVehicles(vehicle)
    }

    suspend fun deleteVehicleFromBackend(ssid: String): Boolean {
        // With no user, or a user whose email is null, this returns false before any network call
        // is made.
        val email = UserRepository.getUser()?.email ?: return false

        val response =
            NetworkManager.apiCall {
                service.removePairedVin(ssid, email)
            }

        // An Empty reply counts as success just like Success; every other response type yields
        // false.
        return when (response) {
            is ApiResponse.Success -> true
            is ApiResponse.Empty -> true
            else -> false
        }
    }

    suspend fun getAllVehicles(): List<Vehicle> {
        return dao.getAllVehicles()
    }

    suspend fun getVehicleBySsid(ssid: String): Vehicle? {
        return dao.findVehicle(ssid)
    }

    fun getVehicleLiveBySsid(ssid: String): LiveData<Vehicle?> {
        return dao.observeVehicleByName(ssid)
    }

    suspend fun getVehicleByVin(name: String): Vehicle? {
        return dao.getVehicleByName(name)
    }

    suspend fun getCurrentVehicle(): Vehicle? {
        return dao.getCurrentVehicle()
    }

    fun observeCurrentVehicle(): LiveData<Vehicle?> {
        return dao.observeCurrentVehicle()
    }

    suspend fun getCurrentVehicleType(): VehicleType? {
        return getCurrentVehicle()?.let { VehicleType.fromValue(it.vehicleType) }
    }

    suspend fun getVinBySsid(ssid: String): String? {
        // Null when no record matches the ssid.
        return dao.findVehicle(ssid)?.vin ?: return null
    }

    /**
     * Tries an insert first and lets the returned row id decide which branch runs, so callers need
     * not know whether the vehicle is already stored.
     */
    suspend fun insertOrUpdate(vehicle: Vehicle) {
        val rowId = dao.insertVehicle(vehicle)

        // -1 means the row could not be inserted because it already exists
        if (rowId == -1L) {
            dao.updateVehicles(vehicle)

            Logger.info("insertOrUpdate: update ${vehicle}")
        } else {
            Logger.info("insertOrUpdate: insert ${vehicle}")

            dao.insertVehicles(vehicle)
        }
    }

    suspend fun postVehicle(vehicle: Vehicle): Boolean {
        val response =
            NetworkManager.apiCall {
                // Requires a signed-in user: a null user throws here instead of returning false
                // like the other failure cases.
                service.addPairedVin(UserRepository.getUser()!!.email, vehicle.toPairedVin())
            }

        return when (response) {
            is ApiResponse.Success -> true
            is ApiResponse.Empty -> true
            else -> false
        }
    }

    suspend fun setConnectionTimestamp(ssid: String, timestamp: Date): Boolean {
        val vehicle = dao.findVehicle(ssid)
        if (vehicle != null) {
            // Both timestamps get the same value, and copy keeps every other field of the stored
            // record unchanged.
            val updatedVehicle =
                vehicle.copy(
                    connectionTs = timestamp,
                    deviceConnectionTs = timestamp
                )
            dao.updateVehicles(updatedVehicle)

            AnalyticsManager.sendVehicleConnected(true, vehicle.vin)
            Logger.info("setCurrentConnected: updated ${updatedVehicle}")
            return true
        } else {
            // Analytics still records a connection when the ssid is unknown, with n/a in place of
            // a vin, and the method then returns false.
            AnalyticsManager.sendVehicleConnected(true, "n/a")
            Logger.error("setCurrentConnected: vehicle with ssid: $ssid not found")
            return false
        }
    }

    suspend fun updateVehicle(vehicle: Vehicle) {
        dao.updateVehicles(vehicle)
    }

    /**
     * A null ssid clears the current vehicle; otherwise the matching record becomes current, and
     * passing updateService as false leaves the gateway's target credentials as they were while
     * the database still changes.
     */
    suspend fun updateCurrentVehicle(ssid: String?, updateService: Boolean = true) {
        if (ssid == null) {
            // Forget current vehicle
            Logger.info("updateCurrentVehicle: resetCurrentVehicle")

            // The gateway target is cleared before the service reset, and both happen before the
            // database flag is cleared.
            EcgStorage.INSTANCE.setTargetVehicle(null)
            EcgConnectionService.resetService()

            dao.updateCurrentVehicle(null)
        } else {
            val vehicle = getVehicleByVin(ssid)
            if (vehicle != null) {
                Logger.info("updateCurrentVehicle: ${vehicle}")
                if (updateService) {
                    EcgStorage.INSTANCE.setTargetVehicle(
                        WiFiCredentials(
                            vehicle.ssid,
                            vehicle.password,
                        ),
                    )
                }
                // Stores the record's own vin as the current key rather than the argument, then
                // clears the status kept by clearDranoBexStatus.
                dao.updateCurrentVehicle(vehicle.vin)
                Storage.clearDranoBexStatus()
            } else {
                // An unknown key only logs an error; the current vehicle and gateway target stay
                // as they were.
                Logger.error("ERROR: updateCurrentVehicle, vehicle not found")
            }
        }
    }

    suspend fun deleteVehicleBySsid(ssid: String?) {
        dao.deleteVehicleByVin(ssid)
    }
}
