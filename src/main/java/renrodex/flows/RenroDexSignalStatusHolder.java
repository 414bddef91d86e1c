/*
 * Request state exposing the list of signal statuses that observeSignalStatuses emits.
 */
package renrodex.flows;

import java.util.List;

import state.ExtendedRequestState;

import meltaren.reply.eu.models.renrodex.RenroDexSignalStatus;

public interface RenroDexSignalStatusHolder extends ExtendedRequestState {
    List<RenroDexSignalStatus> getSignalStatuses();
}
