/*
 * Streams RenroDex signal statuses wrapped in PcmSocketStatus, and separately streams lists of
 * signal info; neither has a one-shot read.
 */
package app.repository2;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.factory_engines.model.socket.PcmSocketStatus;
import meltaren.reply.eu.models.renrodex.RenroDexSignalInfo;
import meltaren.reply.eu.models.renrodex.RenroDexSignalStatus;

public interface RenroDexSource {
  Flow<PcmSocketStatus<List<RenroDexSignalStatus>>> getRenroDexSignalStatus();

  Flow<List<RenroDexSignalInfo>> getRenroDexSignals();
}
