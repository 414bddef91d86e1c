/*
 * Turns any Throwable into a program state that carries it as its error.
 */
package app.fidelity2

internal object FidelityStatusErrorMapper : (Throwable) -> FidelityProgramState {
    override fun invoke(e: Throwable): FidelityProgramState {
        return FidelityProgramState(error = e)
    }

}
