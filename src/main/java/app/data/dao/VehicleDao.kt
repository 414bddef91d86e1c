/*
 * Stores and reads vehicle rows through Room, either as one-shot suspend calls or as Flow and
 * LiveData streams that re-emit when the table changes. One vehicle is marked current by its
 * isCurrent flag, and updateCurrentVehicle moves that flag by clearing it everywhere and then
 * setting it by name in one transaction.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model.Vehicle
import kotlinx.coroutines.flow.Flow

@Dao
interface VehicleDao {

    @Insert
    suspend fun insertVehicles(vararg vehicles: Vehicle)

    @Query("SELECT * FROM vehicles")
    fun observeVehicles(): Flow<List<@JvmSuppressWildcards Vehicle>>

    /**
     * Returns the row id Room assigns to the inserted vehicle.
     */
    @Insert
    suspend fun insertVehicle(vehicle: Vehicle): Long

    @Delete
    suspend fun deleteVehicles(vararg vehicles: Vehicle)

    @Update
    suspend fun updateVehicles(vararg vehicles: Vehicle)

    @Query("DELETE FROM vehicles")
    suspend fun clearVehicles()

    @Query("DELETE FROM vehicle_table WHERE isFromOnlinePairing = 1")
    suspend fun deleteOnlinePairingVehicles()

    @Query("UPDATE vehicle_table SET lastTrip = :lastTrip WHERE isCurrent = 1")
    suspend fun updateLastTrip(lastTrip: String?)

    /**
     * Matches on vehicleName; a null argument compares as NULL in SQL, so no row is removed.
     */
    @Query("DELETE FROM vehicles WHERE vehicleName = :name")
    suspend fun deleteVehicleByVin(name: String?)

    /**
     * Emits null while no row has that name, then the row once it appears.
     */
    @Query("SELECT * FROM vehicles WHERE vehicleName = :name LIMIT 1")
    fun observeVehicleByName(name: String): LiveData<Vehicle?>

    @Query("SELECT * FROM vehicles")
    fun observeAllVehicles(): Flow<List<@JvmSuppressWildcards Vehicle>>

    /**
     * Emits null when no row is flagged current.
     */
    @Query("SELECT vehicleName FROM vehicles WHERE isCurrent = 1 LIMIT 1")
    fun observeCurrentVehicleName(): Flow<String?>

    @Query("SELECT * FROM vehicles")
    suspend fun getAllVehicles(): List<Vehicle>

    @Query("UPDATE vehicles SET isCurrent = 0")
    suspend fun clearCurrentVehicle()

    @Query("SELECT * FROM vehicles WHERE vehicleName = :name LIMIT 1")
    suspend fun getVehicleByName(name: String): Vehicle?

    @Query("UPDATE vehicles SET isCurrent = 1 WHERE vehicleName = :vin")
    suspend fun setCurrentVehicle(vin: String)

    /**
     * LIMIT 1 picks a single row even if several carry the flag; null when none does.
     */
    @Query("SELECT * FROM vehicles WHERE isCurrent = 1 LIMIT 1")
    suspend fun getCurrentVehicle(): Vehicle?

    @Query("SELECT * FROM vehicles WHERE isCurrent = 1 LIMIT 1")
    fun observeCurrentVehicle(): LiveData<Vehicle?>

    @Query("SELECT * FROM vehicles WHERE vehicleName = :name")
    suspend fun findVehicle(name: String): Vehicle

    /**
     * Running both updates in one transaction means no other reader sees the moment when no
     * vehicle is current.
     */
    @Transaction
    suspend fun updateCurrentVehicle(vin: String?) {
        // Clearing first drops the flag from the old current row, so only the named row keeps it
        // afterwards.
        clearCurrentVehicle()
        // A null vin stops after the clear, leaving no vehicle current.
        vin?.let {
            setCurrentVehicle(it)
        }
    }
}
