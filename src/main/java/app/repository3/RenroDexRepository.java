/*
 * Forwards two reads to a single dashboard engine, adding no caching, mapping or error handling of
 * its own.
 */
package app.repository3;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import app.dormelin.ExtDashboardEngine;
import app.repository2.RenroDexSource;

import meltaren.reply.eu.factory_engines.model.socket.PcmSocketStatus;
import meltaren.reply.eu.models.renrodex.RenroDexSignalInfo;
import meltaren.reply.eu.models.renrodex.RenroDexSignalStatus;

/**
 * Exposes the engine's status and signal-info flows through the RenroDexSource interface.
 */
public final class RenroDexRepository implements RenroDexSource {
    private final ExtDashboardEngine renroDexEngine;

    public RenroDexRepository(ExtDashboardEngine renroDexEngine) {
        Intrinsics.checkNotNullParameter(renroDexEngine, "renroDexEngine");
        this.renroDexEngine = renroDexEngine;
    }

    @Override // app.repository2.RenroDexSource
    public Flow<PcmSocketStatus<List<RenroDexSignalStatus>>> getRenroDexSignalStatus() {
        // Status arrives through subscribe, with each item a PcmSocketStatus wrapping the list of
        // per-signal statuses.
        return this.renroDexEngine.subscribe();
    }

    @Override // app.repository2.RenroDexSource
    public Flow<List<RenroDexSignalInfo>> getRenroDexSignals() {
        // Signal descriptions come from a separate engine call, so status and info are two streams
        // that a caller must combine itself if it needs both.
        return this.renroDexEngine.getSignalsInfo();
    }
}
