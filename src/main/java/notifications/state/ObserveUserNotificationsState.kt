/*
 * Holds the state of the observed user notifications. It defaults to empty, not loading and
 * without error.
 */
package notifications.state

import usecase.ObserveUserNotificationsStateModel
import meltaren.reply.eu.models.notification.UserNotification

data class ObserveUserNotificationsState(
    override val notifications: List<UserNotification> = emptyList(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : ObserveUserNotificationsStateModel
