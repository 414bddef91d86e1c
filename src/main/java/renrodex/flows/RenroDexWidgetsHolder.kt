/*
 * Widget state is one non-null config plus a readiness check that reads only error and isLoading,
 * through the shared settled rule.
 */
package renrodex.flows

import meltaren.reply.eu.models.renrodex.RenroDexWidgetsConfig
import state.ExtendedRequestState

interface RenroDexWidgetsHolder : ExtendedRequestState {
    /**
     * Non-null, so every implementing state must hold a config, even while loading.
     */
    val widgetsConfig: RenroDexWidgetsConfig

    /**
     * Reports only whether the state is settled; the widgets config itself is never checked, so an
     * empty config still counts.
     */
    override val isEmpty: Boolean
        get() = ExtendedRequestState.Helpers.isSettled(this)

    /** The same settled check, under the name the dashboard reads. */
    fun isReady(): Boolean = isEmpty
}
