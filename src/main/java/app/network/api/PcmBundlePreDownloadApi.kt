/*
 * Retrofit calls that come before a bundle download. The first finds the latest bundle for a
 * serial number and VIN. The next posts for an operation id on that bundle, and the last reads
 * that operation's status with it. Both later steps send the usageId, Authorization and csn
 * headers, and the status read adds logId, as the file download does. BundleStatusApi names the
 * same interface.
 */
package app.network.api

import meltaren.reply.eu.network.models.LastPcmBundle
import meltaren.reply.eu.network.models.PcmBundleDownloadStep1
import meltaren.reply.eu.network.models.PcmBundleDownloadStep2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The bundle of a vehicle's PCM: which is the last one, and the two steps before its download. */
interface PcmBundlePreDownloadApi {

    @GET("bundles/last")
    suspend fun getLastPcmBundle(@Query("serialNumber") serialNumber: String, @Query("vin") vin: String): Response<LastPcmBundle>

    @POST("bundles/{vin}/{bundleId}/operation")
    suspend fun getOperationId(
        @Header("usageId") usageId: String,
        @Header("Authorization") authToken: String,
        @Path("vin") vin: String,
        @Path("bundleId") bundleId: String,
        @Header("csn") csn: String
    ): Response<PcmBundleDownloadStep1>

    /**
     * operationId comes from the PcmBundleDownloadStep1 that getOperationId answered.
     */
    @GET("bundles/{vin}/operation/{operationId}")
    suspend fun getBundleStatus(
        @Header("usageId") usageId: String,
        @Header("Authorization") authToken: String,
        @Path("vin") vin: String,
        @Path("operationId") operationId: String,
        @Header("csn") csn: String,
        @Header("logId") logId: String
    ): Response<PcmBundleDownloadStep2>
}

typealias BundleStatusApi = PcmBundlePreDownloadApi
