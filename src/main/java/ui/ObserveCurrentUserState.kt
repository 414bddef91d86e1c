/*
 * Same user-holding shape as GetUserInfoState, but typed as a DetailsState.
 */
package ui

import app.model.User
import usecases.DetailsState

data class ObserveCurrentUserState(
    private val user: User? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : DetailsState {
    override fun getDetails(): User? = user
}
