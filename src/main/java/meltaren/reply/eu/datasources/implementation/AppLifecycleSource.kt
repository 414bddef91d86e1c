package meltaren.reply.eu.datasources.implementation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ellazo.AppLifecycleSource as AppLifecycleSource2
import meltaren.reply.eu.enums.framework.AppLifecycleEvent

internal class AppLifecycleSource(
    private val applicationScope: CoroutineScope,
) : AppLifecycleSource2 {
    /**
     * Shared in the application scope with replay 1, so late collectors get the latest foreground
     * or background event.
     */
    override fun observeLifecycleEvents(): Flow<AppLifecycleEvent> = callbackFlow {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                // trySend drops the event rather than suspending inside the lifecycle callback if
                // the buffer is full.
                trySend(AppLifecycleEvent.OnForeground)
            }
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                trySend(AppLifecycleEvent.OnBackground)
            }
        }
        // Lifecycle observers must be added on the main thread; immediate avoids a redispatch when
        // already there.
        withContext(Dispatchers.Main.immediate) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }

        // Runs when the last collector stops, so the same observer instance is removed and not
        // leaked.
        awaitClose {
            // Here we use a DISPATCHER to run the following block of code on the Main Thread
            applicationScope.launch(Dispatchers.Main.immediate) {
                // Creating an Observer instance is important to do it only once
                // because we need it to remove it from the ProcessLifecycleOwner
                ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
            }
        }
    }.shareIn(applicationScope, SharingStarted.WhileSubscribed(), 1)
}
