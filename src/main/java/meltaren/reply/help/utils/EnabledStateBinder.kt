package meltaren.reply.help.utils

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import meltaren.reply.eu.middlewares.MpmNetwork

object EnabledStateBinder {
    /**
     * While the vehicle is connected, bind decides whether the view is enabled; without a
     * connection the view is disabled. Runs on the scope, so the caller's lifecycle ends it.
     */
    fun bindEnabledWhenConnected(scope: CoroutineScope, view: View, bind: () -> Unit) {
        scope.launch {
            if (MpmNetwork.pcmConnection.isConnected) bind() else view.isEnabled = false
        }
    }
}
