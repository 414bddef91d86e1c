/*
 * Holds real-time DSE scores with loading and error status, defaulting to default scores, not
 * loading and no error.
 */
package app.dse.recap4

import app.dse.usecase.DseRecapModel
import meltaren.reply.eu.models.dse.DseScores

data class ObserveDseRealTimeState(
    override val realTimeScores: DseScores = DseScores.default(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
): DseRecapModel
