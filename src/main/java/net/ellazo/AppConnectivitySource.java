/*
 * Exposes the app's connectivity state as a Kotlin flow for collectors.
 */
package net.ellazo;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.enums.framework.AppConnectivityState;

public interface AppConnectivitySource {
    Flow<AppConnectivityState> observeConnectivityState();
}
