/*
 * One call returns a flow of eligibility states; withFallback comes from the StateHolder parent.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import state.StateHolder

/** Checks the fidelity campaigns and stores the user's program status. */
interface EligibilityUseCase : StateHolder {
    fun checkEligibility(): Flow<FidelityEligibilityState>
}
