/*
 * Implements VehicleSource on top of VehicleDao. One-shot reads and writes are direct suspend
 * calls, while the observe methods wrap flows from the DAO. Choosing or clearing the current
 * vehicle also changes the Wi-Fi target held in EcgStorage.INSTANCE, and choosing one clears the
 * status kept in Storage. Two private Flow classes map DAO emissions: one picks the first vehicle
 * of a list, and one turns a string into DseScores. A comparator drops repeated emissions of the
 * current vehicle.
 */
package meltaren.reply.eu.datasources.vehicle

import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import app.data.dao.VehicleDao
import app.dormelin.DseEngine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.Logger
import mapping.toDseScores
import app.model.Vehicle
import app.prefs.Storage
import net.ellazo.VehicleSource
import meltaren.reply.eu.enums.VehicleType
import meltaren.reply.eu.models.dse.DseScores

class VehicleLocalSource(private val vehicleDao: VehicleDao) : VehicleSource {

    override suspend fun setActiveVehicle(lastTrip: String?) {
        vehicleDao.updateLastTrip(lastTrip)
    }

    override suspend fun fetchVehicles(): List<Vehicle> {
        return vehicleDao.getAllVehicles()
    }

    override suspend fun fetchActiveVehicle(): Vehicle? {
        return vehicleDao.getCurrentVehicle()
    }

    override fun observeLastTrip(): Flow<DseScores> {
        // distinctUntilChanged sits before LastTripFlow, so an unchanged string is not parsed
        // again by DseEngine.
        return LastTripFlow(vehicleDao.observeCurrentVehicleName().distinctUntilChanged())
    }

    override suspend fun updateCurrentVehicleType(vehicleType: VehicleType) {
        // Only vehicleType is replaced, with the enum's value, on a copy of the stored current
        // vehicle, and the copy is written back through updateVehicles.
        val currentVehicle = vehicleDao.getCurrentVehicle()
        if (currentVehicle != null) {
            vehicleDao.updateVehicles(
                currentVehicle.copy(
                    vehicleType = vehicleType.value
                )
            )
        } else {
            // When no current vehicle exists, nothing is written and the call returns normally
            // after logging.
            Logger.error("updateCurrentVehicleType failed, current vehicle not set")
        }
    }

    override suspend fun addVehicle(vehicle: Vehicle) {
        vehicleDao.updateVehicles(vehicle)
    }

    override suspend fun addVehicles(vehicles: Array<Vehicle>) {
        vehicleDao.insertVehicles(*vehicles)
    }

    override suspend fun setCurrentVehicle(vin: String, setAsTarget: Boolean) {
        val vehicle = vehicleDao.getVehicleByName(vin)
        if (vehicle != null) {
            // Only when setAsTarget is true do the stored ssid and password become the Wi-Fi
            // target, and this happens before the DAO marks the vehicle current.
            if (setAsTarget) {
                val newTargetVehicle = WiFiCredentials(vehicle.ssid, vehicle.password)
                EcgStorage.INSTANCE.setTargetVehicle(newTargetVehicle)
            }

            vehicleDao.updateCurrentVehicle(vin)

            // This runs after the DAO update, so every successful switch of the current vehicle
            // also clears this status.
            Storage.clearDranoBexStatus()
        } else {
            // No state has changed yet when this is thrown, because the lookup is the first step.
            throw Exception("Cannot set vin $vin as current, not in db")
        }
    }

    override fun observeVehicles(): Flow<List<Vehicle>> {
        return vehicleDao.observeAllVehicles()
    }

    override fun observeCurrentVehicle(): Flow<Vehicle?> {
        // A change to any field other than vin, vehicleType, color or name produces an
        // equal-looking vehicle, and that emission is dropped.
        return VehicleFlowMapper(vehicleDao.observeVehicles())
            .distinctUntilChanged(VehicleDistinctComparator)
    }

    override suspend fun refreshVehicles() {
        // The Wi-Fi target is cleared and the connection service reset before the DAO forgets the
        // current vehicle.
        EcgStorage.INSTANCE.setTargetVehicle(null)
        EcgConnectionService.resetService()
        vehicleDao.clearCurrentVehicle()
    }

    override suspend fun fetchVehicleById(vin: String): Vehicle? {
        return vehicleDao.findVehicle(vin)
    }

    override suspend fun removeVehicles(vehicles: Array<Vehicle>) {
        vehicleDao.deleteVehicles(*vehicles)
    }

    override suspend fun findVehicle(vin: String): Vehicle? {
        return vehicleDao.getVehicleByName(vin)
    }

    private class VehicleFlowMapper(private val flow: Flow<List<Vehicle>>) : Flow<Vehicle?> {
        override suspend fun collect(collector: FlowCollector<Vehicle?>) {
            // Each list from the wrapped flow gives exactly one emission: its first element, or
            // null when the list is empty.
            flow.collect { vehicles ->
                collector.emit(vehicles.firstOrNull())
            }
        }
    }

    private class LastTripFlow(private val flow: Flow<String?>) : Flow<DseScores> {
        override suspend fun collect(collector: FlowCollector<DseScores>) {
            flow.collect { lastTrip ->
                val runScore = if (lastTrip == null) {
                    DseScores.default()
                } else {
                    val engineOutput = DseEngine.parseEngineOutput(lastTrip, true)
                    engineOutput.toDseScores()
                }
                collector.emit(runScore)
            }
        }
    }

    private object VehicleDistinctComparator : (Vehicle?, Vehicle?) -> Boolean {
        override fun invoke(prev: Vehicle?, next: Vehicle?): Boolean {
            // Returning true means the two values count as unchanged. Two nulls compare as equal,
            // because every safe call yields null on both sides.
            return prev?.vin == next?.vin &&
                    prev?.vehicleType == next?.vehicleType &&
                    prev?.color == next?.color &&
                    prev?.name == next?.name
        }
    }
}
