/*
 * Offers the firmware version lookup and the download of a named firmware file. @Streaming leaves
 * the body unbuffered, so the caller reads and closes it.
 */
package app.network.api

import meltaren.reply.eu.network.models.MicFwVersion
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface MicFwApi {

    @GET("microphone/firmware")
    suspend fun getMicrophoneFirmwareVersion(): Response<MicFwVersion>

    @Streaming
    @GET("microphone/firmware/{fileName}")
    suspend fun downloadMicrophoneFirmware(@Path("fileName") fileName: String): Response<ResponseBody>
}

typealias MicrophoneFirmwareApi = MicFwApi
