/*
 * Fetches the vehicles paired to the locally stored fidelity user. It reads that user's email,
 * calls the paired-VIN endpoint through NetworkManager's retry wrapper, and maps each returned
 * item to a Vehicle.
 */
package app.vehicle

import app.model.Vehicle
import app.network.NetworkManager
import app.network.api.PairedVinApi
import net.ellazo.FidelityStatusRepository
import net.ellazo.LocalVehicleSource
import meltaren.reply.eu.network.models.ApiResponse

class VehicleRemoteSource(private val userLocalSource: FidelityStatusRepository) : LocalVehicleSource {

    private fun createService(): PairedVinApi = NetworkManager.vehicleApi

    /**
     * Fetch vehicles paired to the user stored locally
     */
    override suspend fun getVehicles(): List<Vehicle> {
        // With no stored card, the method throws before any network call.
        val usr = userLocalSource.fetchFidelityCard()
            ?: throw Exception("There is no user stored in db, cannot retrieve vehicle list")

        val response = NetworkManager.callWithRetry {
            createService().getPairedVins(usr.email)
        }

        // An empty response yields an empty list, and failures are rethrown as Exception.
        return when (response) {
            is ApiResponse.Success -> response.body.map { Vehicle(it) }
            is ApiResponse.Empty -> emptyList()
            is ApiResponse.Error -> throw Exception("An error occurred fetching vehicles: " + response.errorBody)
            is ApiResponse.Exception -> throw Exception(response.throwable)
        }
    }
}
