/*
 * A state holder whose one stream carries each DseRecapState the recap widget goes through.
 */
package app.dse

import app.dse.recap4.api.DseRecapState
import kotlinx.coroutines.flow.Flow
import state.StateHolder

/** Observes the DSE recap widget's state. */
interface StateProvider : StateHolder {
    fun observe(): Flow<DseRecapState>
}
