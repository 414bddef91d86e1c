/*
 * Retrofit calls that list, add and remove the VINs paired to a user, each addressed by email in
 * the path. Add and remove answer with no body, so only the status tells the outcome. PairedVinApi
 * names the same interface.
 */
package app.network.api

import meltaren.reply.eu.network.models.PairedVin
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The vehicles paired to a user, keyed by the user's email. */
interface VehicleApi {

    @GET("users/{email}/vins")
    suspend fun getPairedVins(@Path("email") email: String): Response<List<PairedVin>>

    @POST("users/{email}/vins")
    suspend fun addPairedVin(@Path("email") email: String, @Body pairedVin: PairedVin): Response<Unit>

    @DELETE("users/{email}/vins/{vin}")
    suspend fun removePairedVin(@Path("vin") vin: String, @Path("email") email: String): Response<Unit>
}

typealias PairedVinApi = VehicleApi
