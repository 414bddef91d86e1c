/*
 * Action state for sending invitations; it holds only the loading flag and any error.
 */
package ui

import usecases.ActionState

data class SendFleetManagersInvitationState(
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
): ActionState
