/*
 * Fetches the climate status for one VIN through the remote commands API. The call runs inside the
 * network manager's wrapper, a success body is converted by the status mapper, and any other
 * result becomes an exception.
 */
package app.datasources

import app.network.NetworkManager
import app.network.api.RemoteVehicleApi
import mapping.VehicleStatusMapper
import net.ellazo.ClimateApi
import meltaren.reply.eu.models.climate.ClimateStatus
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.remote_commands.RefreshVehicleStatusResponse

/**
 * Climate status from the back-end's vehicle status refresh, as ChargingRemoteSource reads the
 * charging status from the same call.
 */
class ClimateRemoteSource: ClimateApi {

    /**
     * Read on each call, so whatever API instance the network manager currently holds is the one
     * used.
     */
    private fun getApiService(): RemoteVehicleApi = NetworkManager.remoteCommandsApi

    override suspend fun fetchClimateStatus(vin: String, refreshRequired: Boolean): ClimateStatus {
        val brandParam = "ewa".uppercase()
        val response = NetworkManager.executeWithContext {
            getApiService().getRefreshVehicleStatus("API_KEY_PLACEHOLDER", brandParam, refreshRequired, vin)
        }
        if (response is ApiResponse.Success) {
            // The cast assumes the success body is this response type; any other type throws
            // ClassCastException.
            val parsedResponse = response.body as RefreshVehicleStatusResponse
            return VehicleStatusMapper.toClimateStatus(parsedResponse.vehicleClimaStatus)
        } else {
            throw Exception("fetch climate status failed, check network logs!")
        }
    }
}
