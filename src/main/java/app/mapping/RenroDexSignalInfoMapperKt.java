/*
 * Converts the signal-info payload into a list of RenroDexSignalInfo, one per signal, in the same
 * order.
 */
package app.mapping;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import meltaren.reply.eu.factory_engines.model.renrodex.ESignalsInfo;
import meltaren.reply.eu.models.renrodex.RenroDexSignalInfo;

public final class RenroDexSignalInfoMapperKt {
    public static final List<RenroDexSignalInfo> toRenroDexSignalInfoList(ESignalsInfo info) {
        Iterable<ESignalsInfo.Signal> signals = info.getSignals();
        // Capacity is the signal count when signals is a Collection, otherwise 10. An empty signal
        // list yields an empty result.
        List<RenroDexSignalInfo> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(signals, 10));

        for (ESignalsInfo.Signal it : signals) {
            destination.add(toRenroDexSignalInfo(it));
        }

        return destination;
    }

    /**
     * Copies every field straight across with no defaults or conversion, including the validity
     * flag and the display order.
     */
    public static final RenroDexSignalInfo toRenroDexSignalInfo(ESignalsInfo.Signal signal) {
        return new RenroDexSignalInfo(signal.getSignalLocalizeId(), signal.getSignalName(), signal.getSectionLocalizeId(), signal.getCurrentValue(), signal.getMinValue(), signal.getMaxValue(), signal.getUnitOfMeasure(), signal.isValid(), signal.getIconId(), signal.getOrderToShow(), signal.getRenroDexStartTrip());
    }
}
