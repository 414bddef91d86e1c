/*
 * Converts realtime signal readings into RenroDexSignalStatus objects, keeping the input order.
 */
package app.mapping;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import meltaren.reply.eu.factory_engines.model.renrodex.ESignalsRealtime;
import meltaren.reply.eu.models.renrodex.RenroDexSignalStatus;

public final class RenroDexSignalStatusMapperKt {
    public static final List<RenroDexSignalStatus> toRenroDexSignalStatusList(ESignalsRealtime realtime) {
        Iterable<ESignalsRealtime.Signal> signals = realtime.getSignals();
        // Sized to the signal count when signals is a Collection, otherwise 10. An empty input
        // gives an empty list.
        List<RenroDexSignalStatus> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(signals, 10));

        for (ESignalsRealtime.Signal it : signals) {
            destination.add(toRenroDexSignalStatus(it));
        }

        return destination;
    }

    /**
     * Keeps three fields, the localize id, the current value and the validity flag, copied
     * unchanged.
     */
    public static final RenroDexSignalStatus toRenroDexSignalStatus(ESignalsRealtime.Signal signal) {
        return new RenroDexSignalStatus(signal.getSignalLocalizeId(), signal.getCurrentValue(), signal.isValid());
    }
}
