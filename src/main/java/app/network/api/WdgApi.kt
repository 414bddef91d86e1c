/*
 * One Retrofit call that returns the parsed body directly, so an HTTP error or an unparsable body
 * throws instead of returning a response.
 */
package app.network.api

import meltaren.reply.eu.network.models.wdg.GetDseScoresResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** NetworkManager creates it on the wdg base URL: the vehicle's driving-style scores. */
interface WdgApi {
    @GET("vehicles/{vin}/dse/scores")
    suspend fun getDseScores(@Path("vin") vin: String): GetDseScoresResponse
}
