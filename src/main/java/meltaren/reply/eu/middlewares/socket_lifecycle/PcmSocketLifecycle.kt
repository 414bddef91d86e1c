/*
 * Exposes one Boolean flow that ANDs two adapters. One adapter listens to the process lifecycle
 * and the other listens to the connection-status observable. Each callback-based listener is
 * wrapped in a callbackFlow and shared as a StateFlow in appScope, starting at false. Listeners
 * are attached when the first collector arrives and detached when the last one leaves.
 */
package meltaren.reply.eu.middlewares.socket_lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PcmSocketLifecycle(private val appScope: CoroutineScope) {
    private val connectionStatus = EcgConnectionStatus

    /**
     * Built once at construction. Every call to the helpers creates fresh StateFlows, so this
     * property is the single shared instance.
     */
    val connected: Flow<Boolean> = combineConnectionAndLifecycle()

    // True only while the app is started and the PCM reports a connection.
    private fun combineConnectionAndLifecycle(): Flow<Boolean> {
        return combine(
            subscribeOnLifecycle(),
            subscribeOnConnection()
        ) { lifecycleStatus, connectionStatus ->
            lifecycleStatus && connectionStatus
        }
    }

    private fun subscribeOnConnection(): StateFlow<Boolean> {
        return callbackFlow {
            val observer = java.util.Observer { observable, arg ->
                if (observable == connectionStatus) {
                    // A null argument or one that is not a PcmStatus is dropped, so the last sent
                    // value stays.
                    arg?.let {
                        if (it is PcmStatus) it.isConnected
                        else null
                    }?.also { newStatus ->
                        trySend(newStatus)
                    }
                }
            }
            connectionStatus.addObserver(observer)
            awaitClose {
                connectionStatus.deleteObserver(observer)
            }
        }.stateIn(appScope, SharingStarted.WhileSubscribed(), false)
    }

    private fun subscribeOnLifecycle(): StateFlow<Boolean> {
        val flow = callbackFlow {
            val observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    trySend(true)
                }

                override fun onStop(owner: LifecycleOwner) {
                    trySend(false)
                }
            }
            // Lifecycle observers must be added on the main thread. Adding one replays onStart if
            // the process is already started, so the current state arrives at once.
            withContext(Dispatchers.Main.immediate) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
            }
            awaitClose {
                // awaitClose's block cannot suspend, so removal is launched on the main thread
                // instead.
                appScope.launch(Dispatchers.Main.immediate) {
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
                }
            }
        }.stateIn(appScope, SharingStarted.WhileSubscribed(), false)
        return flow
    }
}
