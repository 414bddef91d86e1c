/*
 * Called from EcgInitProvider at startup. It rebuilds RetrofitProvider first and then recreates
 * the network and authentication services, always in that order.
 */
package environment

import com.dorvera.moblibexcomgateway.wifi.auth.EcgAuthenticationManager
import com.dorvera.moblibexcomgateway.wifi.network.EcgNetworkManager
import providers.RetrofitProvider

/**
 * Rebuilds the gateway clients and services when the environment, the gateway address or the
 * network they are bound to changes.
 */
object EnvironmentManager {

    fun onEnvironmentChanged() {
        RetrofitProvider.rebuild()
        EcgNetworkManager.createServices()
        EcgAuthenticationManager.createServices()
    }
}
