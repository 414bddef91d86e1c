package net.ellazo;

import kotlinx.coroutines.flow.g_2;

import meltaren.reply.eu.enums.framework.AppLifecycleEvent;

public interface AppLifecycleSource {
    /**
     * Emits app lifecycle events as they happen.
     */
    g_2<AppLifecycleEvent> observeLifecycleEvents();
}
