/*
 * Retrofit calls for firmware status and upload, each on a URL and with headers that the caller
 * gives. Because they are suspend functions returning Response, an HTTP error code comes back as
 * an unsuccessful Response rather than being thrown.
 */
package services

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/** The gateway's firmware transfer calls. */
interface FileTransferService {

    @GET
    suspend fun fetchFwUpdateStatus(
        @Url path: String,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    @Multipart
    @POST
    suspend fun uploadFwFile(
        @Url path: String,
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>
}
