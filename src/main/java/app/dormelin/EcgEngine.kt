/*
 * Sends a bearer token to the ExComGw gateway as a GET request over the PCM connection. The
 * request adds connectivity and device-id headers to the inherited headers. The result is only
 * logged, and nothing is returned to the caller.
 */
package app.dormelin

import app.network.NetworkManager
import app.prefs.Storage
import logging.Logger
import meltaren.reply.eu.middlewares.MpmNetwork

object EcgEngine : ApiBase() {
    private const val ENGINE_NAME = "ExComGw"

    suspend fun sendToken(token: String) {
        // Without a PCM connection no request is made, and the call only logs an error.
        if (!MpmNetwork.pcmConnection.isConnected) {
            Logger.error("Error sending token to PCM (not connected)")
            return
        }
        val isOnline = NetworkManager.checkConnectivity()
        // In the merge with the inherited headers, these keys win on duplicates, and Online is
        // sent as "true" or "false".
        val additionalHeaders = mapOf("Authorization" to "Bearer $token", "Online" to isOnline.toString(), "DeviceId" to Storage.getDeviceId())
        val (error, _) = MpmNetwork.performRequest(
            service = "$ENGINE_NAME/v1/sendToken",
            method = MpmNetwork.RequestMethod.GET,
            headers = headers + additionalHeaders
        )

        // Only NetworkError.Success counts as delivered.
        if(error is MpmNetwork.NetworkError.Success) Logger.debug("Token sent successfully")
        else Logger.error("Error sending token to PCM")
    }
}
