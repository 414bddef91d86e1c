/*
 * A state holder streaming the consent and smart-pack flags as request states.
 */
package app.dse.recap4.api

import kotlinx.coroutines.flow.Flow
import state.StateHolder

interface ConsentAndSmartPackUseCase : StateHolder {
    fun observe(): Flow<ConsentAndSmartPackState>
}
