/*
 * Exposes a shared, debounced stream of Connected/Disconnected states built from Android network
 * callbacks. A lazily built callbackFlow requests a network with internet capability over Wi-Fi or
 * cellular. Its callback adds and removes networks in activeNetworks and sends the derived state
 * after each change. The flow is shared eagerly in applicationScope with a replay of one, so later
 * collectors get the latest state at once.
 */
package datasources.implementation

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.shareIn
import meltaren.reply.eu.enums.framework.AppConnectivityState

internal class AppConnectivitySource(
    applicationContext: Context,
    private val applicationScope: CoroutineScope
): net.ellazo.AppConnectivitySource {

    private val appContext = applicationContext
    private val connectivityManager by lazy { appContext.getSystemService(ConnectivityManager::class.java) as ConnectivityManager }

    private val defaultRequest by lazy {
        NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
    }

    /**
     * A set, so a second onAvailable for the same network adds no duplicate. Connected is reported
     * whenever the set holds at least one network.
     */
    @Suppress("RemoveExplicitTypeArguments")
    private val activeNetworks = mutableSetOf<Network>()

    @Suppress("OPT_IN_USAGE")
    private val connectivityState: Flow<AppConnectivityState> by lazy {
        // The state is sent right after registration, so it reads Disconnected unless a network is
        // already in the set. The 1000 ms debounce means a loss followed by a new network within a
        // second emits only the final Connected.
        callbackFlow <AppConnectivityState>{

            val callback = ConnectivityCallback(this)

            connectivityManager.requestNetwork(defaultRequest, callback)

            trySend(currentConnectivityState())

            // Because sharing is eager in applicationScope, this cleanup runs only when that scope
            // ends. Clearing the set keeps a later collection from starting with stale networks.
            awaitClose {
                connectivityManager.unregisterNetworkCallback(callback)
                activeNetworks.clear()
            }
        }.debounce(1000).shareIn(applicationScope, SharingStarted.Eagerly, replay = 1)
    }

    override fun observeConnectivityState() : Flow<AppConnectivityState> = connectivityState

    private fun currentConnectivityState() =
        if(activeNetworks.isNotEmpty()) AppConnectivityState.Connected
        else AppConnectivityState.Disconnected

    private inner class ConnectivityCallback(private val producer: ProducerScope<AppConnectivityState>) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // Capabilities can be null for a network that has already gone. Such a network is not
            // added, but the state is still sent.
            val hasInternetCapability = (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)

            if(hasInternetCapability)
                activeNetworks.add(network)

            producer.trySend(currentConnectivityState())
        }

        /**
         * Removing a network that was never added leaves the set unchanged. The state is still
         * re-sent.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            activeNetworks.remove(network)
            producer.trySend(currentConnectivityState())
        }
    }
}
