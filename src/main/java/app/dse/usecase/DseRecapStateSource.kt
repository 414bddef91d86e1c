/*
 * One stream of DseRecapUiState plus two calls, refreshProgram and clearProgram, that act on that
 * stream's fidelity data.
 */
package app.dse.usecase

import kotlinx.coroutines.flow.Flow
import state.StateHolder

/** The DSE recap state, and the triggers that make its fidelity data load again. */
interface DseRecapStateSource : StateHolder {
    fun observeDseRecapState(): Flow<DseRecapUiState>

    fun refreshProgram()

    fun clearProgram()
}
