/*
 * Fetches a vehicle's charging status through the remote-commands API and maps the reply into the
 * app's ChargingStatus model. The request runs inside NetworkManager.executeWithContext; only an
 * ApiResponse.Success is mapped, and any other response becomes a thrown Exception that callers
 * must handle.
 */
package app.datasources

import app.network.NetworkManager
import app.network.api.RemoteVehicleApi
import com.google.gson.Gson
import mapping.VehicleStatusMapper
import net.ellazo.ChargingApi
import meltaren.reply.eu.models.charging.ChargingStatus
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.remote_commands.RefreshVehicleStatusResponse

class ChargingRemoteSource: ChargingApi {

    /**
     * The service is looked up from NetworkManager on every call rather than kept, so each request
     * uses whatever NetworkManager holds at that moment.
     */
    private fun getApiService(): RemoteVehicleApi = NetworkManager.remoteCommandsApi

    private val gson = Gson()

    override suspend fun fetchChargingStatus(vin: String, refreshRequired: Boolean): ChargingStatus {
        val brandParam = "ewa".uppercase()

        val response = NetworkManager.executeWithContext {
            val responseRemote = getApiService()
                .getRefreshVehicleStatus("API_KEY_PLACEHOLDER", brandParam, refreshRequired, vin)
            responseRemote
        }

        if(response is ApiResponse.Success) {
            // The cast assumes a successful body is a RefreshVehicleStatusResponse; any other body
            // type throws ClassCastException here instead of the generic failure below.
            val parsedResponse = response.body as RefreshVehicleStatusResponse
            return VehicleStatusMapper.toChargingStatus(parsedResponse.vehicleChargingStatus)
        } else {
            throw Exception("fetch charging status failed, check network logs!")
        }
    }
}
