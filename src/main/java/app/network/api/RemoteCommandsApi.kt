/*
 * Retrofit calls that fetch the last VIN tied to a user for a brand, and the vehicle status, with
 * refreshRequired sent as the refresh query flag. Only the status call carries the x-api-key
 * header. RemoteVehicleApi names the same interface.
 */
package app.network.api

import meltaren.reply.eu.network.models.remote_commands.GetLastAssociatedVinResponseItem
import meltaren.reply.eu.network.models.remote_commands.RefreshVehicleStatusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteCommandsApi {

    @GET("users/{userId}/vins/last")
    suspend fun getLastAssociatedVin(
        @Path("userId") userId: String,
        @Query("brand") brand: String
    ): Response<List<GetLastAssociatedVinResponseItem>>

    @GET("vehicles/status")
    suspend fun getRefreshVehicleStatus(
        @Header("x-api-key") apiKey: String,
        @Query("brand") brand: String,
        @Query("refresh") refreshRequired: Boolean,
        @Query("vin") vin: String
    ): Response<RefreshVehicleStatusResponse>
}

typealias RemoteVehicleApi = RemoteCommandsApi
