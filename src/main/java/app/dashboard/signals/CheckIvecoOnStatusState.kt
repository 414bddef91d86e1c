/*
 * Holds the online flag and exposes it as the enabled value of a feature-toggle state.
 */
package app.dashboard.signals

import renrodex.flows.FeatureToggleState

data class CheckIvecoOnStatusState(
    val isOnline: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : FeatureToggleState {
    override val isEnabled: Boolean get() = isOnline
}
