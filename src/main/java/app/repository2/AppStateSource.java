/*
 * Exposes app-wide state: flows of connectivity changes and lifecycle events, plus the current
 * locale, which is read directly rather than observed.
 */
package app.repository2;

import java.util.Locale;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.enums.framework.AppConnectivityState;
import meltaren.reply.eu.enums.framework.AppLifecycleEvent;

public interface AppStateSource {
  Flow<AppConnectivityState> getConnectivityState();

  Flow<AppLifecycleEvent> getLifecycleEvents();

  Locale getLocale();
}
