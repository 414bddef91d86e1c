/*
 * Retrofit calls for pairing with a vehicle. The online check and the stop are keyed by VIN, the
 * start by the code, and the status read by VIN plus the operation id that the start returned.
 * Each call returns a Response, so an HTTP error arrives as an unsuccessful response, not an
 * exception.
 */
package app.network.api

import meltaren.reply.eu.network.models.OperationId
import meltaren.reply.eu.network.models.PairingProcess
import meltaren.reply.eu.network.models.StartPairingBodyType
import meltaren.reply.eu.network.models.StopPairingProcess
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * A pairing process starts with the code the vehicle shows and is then followed by the
 * operation id the start returns.
 */
interface PairingApi {

    @GET("vehicles/{vin}/online")
    suspend fun checkPairingOnline(@Path("vin") vin: String): Response<ResponseBody>

    @POST("pairing/{code}")
    suspend fun startPairingProcess(@Body body: StartPairingBodyType, @Path("code") code: String): Response<OperationId>

    /**
     * operationId is the id carried in the OperationId that startPairingProcess answered.
     */
    @GET("vehicles/{vin}/pairing/{operationId}")
    suspend fun getPairingProcess(@Path("vin") vin: String, @Path("operationId") operationId: String): Response<PairingProcess>

    @POST("vehicles/{vin}/pairing/stop")
    suspend fun stopPairingProcess(@Path("vin") vin: String, @Body body: StopPairingProcess): Response<ResponseBody>
}
