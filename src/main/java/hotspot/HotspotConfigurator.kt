/*
 * Sends one JSON POST to the gateway's access point configuration service and reports whether the
 * request succeeded.
 */
package hotspot

import meltaren.reply.eu.middlewares.MpmNetwork
import org.json.JSONObject

/**
 * Turns the access point of the vehicle's gateway on or off; the gateway reports it back through
 * WirelessManager/status_ap.
 */
object HotspotConfigurator {

    suspend fun configure(enable: Boolean): Boolean {
        val (error, _) = MpmNetwork.performRequest(
            service = "WirelessManager/configure_ap",
            method = MpmNetwork.RequestMethod.POST,
            headers = mapOf("Content-Type" to "application/json"),
            body = JSONObject().put("enabled", enable).toString()
        )
        // True only when MpmNetwork reports Success. The response body is ignored. For example,
        // enable = true sends {"enabled":true}.
        return error is MpmNetwork.NetworkError.Success
    }
}
