package usecase

import state.RequestState

/** A state of the vehicle list sync with the back end: loading, done, or an error. */
interface SyncVehicleListStateView : RequestState
