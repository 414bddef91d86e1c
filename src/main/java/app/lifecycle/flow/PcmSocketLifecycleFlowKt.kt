/*
 * Runs the receiver flow only while the socket lifecycle reports connected, restarting collection
 * on each reconnect and emitting nothing while disconnected.
 */
package app.lifecycle.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import meltaren.reply.eu.middlewares.socket_lifecycle.PcmSocketLifecycle

fun <T> Flow<T>.onPcmSocketLifecycle(pcmSocketLifecycle: PcmSocketLifecycle) =
    pcmSocketLifecycle.connected.distinctUntilChanged()
        .flatMapLatest {
        if (it) this else emptyFlow()
    }
