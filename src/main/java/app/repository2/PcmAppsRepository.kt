/*
 * The suspend functions do one-off reads and writes of the stored vehicles. The three flows (the
 * whole list, the selected vehicle and the PCM app status) emit again as that data changes.
 * Lookups by id or VIN may return null, and removeApp accepts a null VIN.
 */
package app.repository2

import kotlinx.coroutines.flow.Flow

import app.model.Vehicle

import meltaren.reply.eu.enums.VehicleType
import meltaren.reply.eu.models.vei.PcmAppsStatus

/**
 * Vehicle list access: one-off suspend reads alongside flows that emit updates.
 */
interface PcmAppsRepository {
    suspend fun getAllApps(): List<Vehicle>

    fun getAppsFlow(): Flow<List<Vehicle>>

    suspend fun findAppById(appId: String): Vehicle?

    suspend fun setAppEnabled(appId: String, enabled: Boolean)

    /**
     * Batch add and remove take arrays; addApp and removeApp handle a single entry.
     */
    suspend fun addApps(vararg apps: Vehicle)

    /**
     * The vararg forms take one vehicle or many; a Kotlin caller holding an array spreads it with
     * *.
     */
    suspend fun removeApps(vararg apps: Vehicle)

    suspend fun removeApp(vin: String?)

    suspend fun getActiveApp(): Vehicle?

    fun getSelectedAppFlow(): Flow<Vehicle?>

    /**
     * Sets the vehicle type and suspends until done.
     */
    suspend fun setVehicleType(restoredType: VehicleType)

    suspend fun findAppByName(vin: String): Vehicle?

    suspend fun refreshApps()

    suspend fun addApp(safeApp: Vehicle)

    suspend fun listApps(): List<Vehicle>

    /**
     * Stream of app status for the vehicle.
     */
    fun getPcmAppsStatusFlow(): Flow<PcmAppsStatus>
}
