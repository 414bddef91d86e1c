package net.ellazo;

import kotlinx.coroutines.flow.g_2;

import meltaren.reply.eu.enums.framework.AppConnectivityState;

public interface AppConnectivitySource {
    /**
     * Emits connectivity state changes over time.
     */
    g_2<AppConnectivityState> observeConnectivityState();
}
