/*
 * One GET for localized countries. The Token header is nullable, and Retrofit leaves out a header
 * whose value is null.
 */
package app.network.api

import meltaren.reply.eu.network.models.LocalizedCountry
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CountriesApi {

    @GET("countries")
    suspend fun getCountries(@Header("Token") token: String?): Response<Array<LocalizedCountry>>
}
