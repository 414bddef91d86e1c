/*
 * Immutable state snapshot carrying signal statuses, a loading flag and an error. The statuses
 * stay private, are exposed only through getSignalStatuses, and default to an empty list.
 */
package app.dashboard.signals

import renrodex.flows.RenroDexSignalStatusHolder
import meltaren.reply.eu.models.renrodex.RenroDexSignalStatus

data class ObserveRenroDexSignalsState(

    private val signals: List<RenroDexSignalStatus> = emptyList(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null

) : RenroDexSignalStatusHolder {

    override fun getSignalStatuses(): List<RenroDexSignalStatus> {

        return signals
    }
}
