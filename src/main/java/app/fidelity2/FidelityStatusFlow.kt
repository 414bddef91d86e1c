/*
 * Adapts a stream of stored fidelity statuses into program states, wrapping each status as it
 * arrives.
 */
package app.fidelity2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus

class FidelityStatusFlow(private val statusFlow: Flow<FidelityProgramStatus>) :
    Flow<FidelityProgramState> {
    override suspend fun collect(collector: FlowCollector<FidelityProgramState>) {
        // The upstream flow is collected only when this flow is collected.
        statusFlow.collect { status ->
            collector.emit(FidelityProgramState(programStatus = status))
        }
    }
}
