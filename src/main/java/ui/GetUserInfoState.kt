/*
 * Detail state for user info; the user stays null in the loading and error states.
 */
package ui

import app.model.User
import usecases.ItemDetailsState

data class GetUserInfoState(
    private val user: User? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : ItemDetailsState {
    override fun getDetails(): User? = user
}
