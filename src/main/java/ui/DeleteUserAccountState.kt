/*
 * State for account deletion, holding just the loading flag and an error.
 */
package ui

import usecases.ListItemState

data class DeleteUserAccountState(
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : ListItemState
