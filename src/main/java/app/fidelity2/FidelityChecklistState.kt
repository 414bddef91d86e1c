/*
 * Immutable checklist snapshot with three boolean checks, a loading flag and an error, all
 * defaulting to false or null.
 */
package app.fidelity2

import usecase.ChecklistState

data class FidelityChecklistState(
    override val driverCardMatching: Boolean = false,
    override val driverCardConsent: Boolean = false,
    override val smartPackActive: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : ChecklistState
