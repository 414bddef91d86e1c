/*
 * A Retrofit call that downloads a bundle's file. @Streaming passes the body on unbuffered, so the
 * caller reads the ResponseBody and must close it. BundleFileApi names the same interface.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Streaming

interface PcmBundleDownloadApi {

    @Streaming
    @GET("bundles/{vin}/{bundleId}/file")
    suspend fun getBundleFile(
        @Header("usageId") usageId: String,
        @Header("Authorization") authToken: String,
        @Path("vin") vin: String,
        @Path("bundleId") bundleId: String,
        @Header("csn") csn: String,
        @Header("logId") logId: String
    ): Response<ResponseBody>
}

typealias BundleFileApi = PcmBundleDownloadApi
