/*
 * Carries the dashboard widget configuration with loading and error flags; by default the
 * configuration is empty, not loading and error-free.
 */
package app.dashboard.signals

import renrodex.flows.RenroDexWidgetsHolder
import meltaren.reply.eu.models.renrodex.RenroDexWidgetsConfig

data class GetRenroDexAvailableSignalsState(
    override val widgetsConfig: RenroDexWidgetsConfig = RenroDexWidgetsConfig(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : RenroDexWidgetsHolder
