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
import net.ellazo.AppLifecycleSource2
import meltaren.reply.eu.enums.framework.AppLifecycleEvent

internal class AppLifecycleSource(
    private val applicationScope: CoroutineScope,
) : AppLifecycleSource2 {
    /**
     * Shared in the application scope with replay 1, so late collectors get the latest foreground
     * or background event.
     */
    override fun observeAppLifecycle(): Flow<AppLifecycleEvent> = callbackFlow {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun t(owner: LifecycleOwner) {
                super.t(owner)
                // trySend drops the event rather than suspending inside the lifecycle callback if
                // the buffer is full.
                trySend(AppLifecycleEvent.OnForeground)
            }
            override fun H(owner: LifecycleOwner) {
                super.H(owner)
                trySend(AppLifecycleEvent.OnBackground)
            }
        }
        // Lifecycle observers must be added on the main thread; immediate avoids a redispatch when
        // already there.
        withContext(Dispatchers.Main.immediate) {
            ProcessLifecycleOwner.get().lifecycle.a(lifecycleObserver)
        }

        // Runs when the last collector stops, so the same observer instance is removed and not
        // leaked.
        awaitClose {
            // Here we use a DISPATCHER to run the following block of code on the Main Thread
            applicationScope.launch(Dispatchers.Main.immediate) {
                // Creating an Observer instance is important to do it only once
                // because we need it to remove it from the ProcessLifecycleOwner
                ProcessLifecycleOwner.get().lifecycle.c(lifecycleObserver)
            }
        }
    }.shareIn(applicationScope, SharingStarted.d(), 1)
}
