/*
 * A null network returns false before the ConnectivityManager call. A network the system no longer
 * tracks gets null capabilities and so also gives false.
 */
package utils

import android.net.Network
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager

object TextUtils2 {

    /** True when the network is known to the system and has capabilities. */
    fun isAvailable(network: Network?): Boolean =
        network != null && EcgWiFiManager.connectivityManager.getNetworkCapabilities(network) != null
}
