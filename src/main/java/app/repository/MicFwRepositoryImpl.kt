/*
 * Serves microphone firmware as a TextStreamSource: fetchText asks the firmware API for the
 * current version record and returns its file name, and openStream downloads a file by that name.
 * Both return null on any non-success reply.
 */
package app.repository

import app.network.NetworkManager
import app.network.api.MicrophoneFirmwareApi
import java.io.InputStream
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.MicFwVersion

class MicFwRepositoryImpl : TextStreamSource {

    private fun getFwApi(): MicrophoneFirmwareApi {
        return NetworkManager.micFwApi
    }

    override suspend fun fetchText(): String? {
        return when (val response = NetworkManager.apiCall { getFwApi().getMicrophoneFirmwareVersion() }) {
            is ApiResponse.Success -> {
                (response.body as MicFwVersion).fileName
            }

            else -> {
                null
            }
        }
    }

    override suspend fun openStream(fileName: String): InputStream? {
        return when (val response = NetworkManager.apiCall { getFwApi().downloadMicrophoneFirmware(fileName) }) {
            is ApiResponse.Success -> {
                    // Reads straight from the raw response body; null if it has none, and the
                    // caller must close the stream.
                    response.raw.body()?.byteStream()
            }

            else -> {
                null
            }
        }
    }

}
