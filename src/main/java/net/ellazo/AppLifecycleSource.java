/*
 * Exposes app lifecycle events as a Kotlin flow that collectors subscribe to.
 */
package net.ellazo;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.enums.framework.AppLifecycleEvent;

public interface AppLifecycleSource {
    Flow<AppLifecycleEvent> observeLifecycleEvents();
}
