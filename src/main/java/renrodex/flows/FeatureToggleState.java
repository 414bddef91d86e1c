package renrodex.flows;

import state.ExtendedRequestState;

/**
 * Request state carrying one enabled flag, on top of the shared request state.
 */
public interface FeatureToggleState extends ExtendedRequestState {
    boolean isEnabled();
}
