/*
 * Gathers app-wide state from three injected sources (the current locale, lifecycle events and
 * connectivity changes) behind one AppStateSource interface, forwarding each call without caching
 * or transforming anything.
 */
package app.repository3;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import net.ellazo.AppConnectivitySource;
import net.ellazo.AppLifecycleSource;
import net.ellazo.LocaleSource;

import app.repository2.AppStateSource;

import meltaren.reply.eu.enums.framework.AppConnectivityState;
import meltaren.reply.eu.enums.framework.AppLifecycleEvent;

public final class AppStateRepository implements AppStateSource {
    private final AppConnectivitySource connectivitySource;
    /**
     * Holds the locale source passed in as appCountrySource; only getLocale reads it.
     */
    private final LocaleSource countrySource;
    private final AppLifecycleSource lifecycleSource;

    public AppStateRepository(AppConnectivitySource appConnectivitySource, AppLifecycleSource appLifecycleSource, LocaleSource appCountrySource) {
        Intrinsics.checkNotNullParameter(appConnectivitySource, "appConnectivitySource");
        Intrinsics.checkNotNullParameter(appLifecycleSource, "appLifecycleSource");
        Intrinsics.checkNotNullParameter(appCountrySource, "appCountrySource");
        this.connectivitySource = appConnectivitySource;
        this.lifecycleSource = appLifecycleSource;
        this.countrySource = appCountrySource;
    }

    @Override // app.repository2.AppStateSource
    public Locale getLocale() {
        // Nothing is cached here, so each call asks the source.
        return this.countrySource.getLocale();
    }

    @Override // app.repository2.AppStateSource
    public Flow<AppLifecycleEvent> getLifecycleEvents() {
        // Returns the source's flow as is, with no sharing or replay added, unlike the PCM status
        // flow in VehicleRepository.
        return this.lifecycleSource.observeLifecycleEvents();
    }

    @Override // app.repository2.AppStateSource
    public Flow<AppConnectivityState> getConnectivityState() {
        // Connectivity is passed through in the same way.
        return this.connectivitySource.observeConnectivityState();
    }
}
