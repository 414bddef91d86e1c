package app.fidelity

import state.RequestState

/** A state of the opt-in request: loading, done, or the error that refused it. */
interface SubscribeFidelityProgramState : RequestState
