package app.fidelity

import state.RequestState

/** A state of the opt-out request: loading, done, or the error that refused it. */
interface UnsubscribeFidelityProgramState : RequestState
