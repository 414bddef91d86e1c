/*
 * Holds library-wide hooks. onPermissionsChange logs the changed permissions and asks
 * EcgConnectionStatus to evaluate the connection again.
 */
package com.dorvera.moblibexcomgateway.wifi.utils

import com.dorvera.moblibexcomgateway.wifi.WifiLogger
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus

/**
 * Entry points the app calls on the library as a whole.
 */
object EcgGlobal {

    /**
     * The Wi-Fi of the vehicle can be told apart only with the location permissions, so the
     * connection status is checked again when they change.
     */
    fun onPermissionsChange(vararg permissions: String) {
        WifiLogger.debug("Permissions changed: ${permissions.joinToString()}")
        // Passes the status's own current network back in, so the check starts from the network
        // already known.
        EcgConnectionStatus.checkStatus(
            "permissions change",
            currentPcmNetwork = EcgConnectionStatus.currentPcmNetwork
        )
    }
}
