/*
 * Retrofit declarations of the gateway's sign-in endpoints. Login and logout each come twice: once
 * as a Call to enqueue or execute, and once as a suspend function returning the Response. The
 * denied capabilities request takes all its headers from a map.
 */
package api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The gateway's sign-in calls. */
interface AuthService {

    @GET("ExComGw/denied_capabilities")
    fun getDeniedCapabilities(@HeaderMap headers: Map<String, String>): Call<ResponseBody>

    @POST("ExComGw/login")
    fun loginCall(@Body body: RequestBody): Call<ResponseBody>

    @POST("ExComGw/login")
    suspend fun login(@Body body: RequestBody): Response<ResponseBody>

    @POST("ExComGw/logout")
    fun logoutCall(): Call<ResponseBody>

    @POST("ExComGw/logout")
    suspend fun logout(): Response<ResponseBody>
}
