/*
 * Turns any throwable into an eligibility state that holds only that error.
 */
package app.fidelity2

object ErrorToStateMapper : (Throwable)->CheckFidelityEligibilityState {
    override fun invoke(e: Throwable): CheckFidelityEligibilityState {
        return CheckFidelityEligibilityState(error = e)
    }
}
