/*
 * Request state type that observeNotifications emits; it adds nothing beyond ExtendedRequestState.
 */
package renrodex.flows;

import state.ExtendedRequestState;

public interface NotificationHolder extends ExtendedRequestState {
}
