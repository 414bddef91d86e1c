package app.usecase

import state.RequestState

/** A state of one user notification's status update: loading, done, or an error. */
data class UpdateUserNotificationState(
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : RequestState
