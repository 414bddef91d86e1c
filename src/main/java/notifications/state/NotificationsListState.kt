/*
 * Combined state of the notifications screen, with separate lists and errors for user and vehicle
 * notifications.
 */
package notifications.state

import usecase.NotificationsListStateModel
import meltaren.reply.eu.models.notification.UserNotification
import meltaren.reply.eu.models.notification.VehicleNotification

data class NotificationsListState(
    override val userNotifications: List<UserNotification> = emptyList(),
    override val vehicleNotifications: List<VehicleNotification> = emptyList(),
    override val isLoading: Boolean = false,
    override val userError: Throwable? = null,
    override val vehicleError: Throwable? = null,
    override val error: Throwable? = userError ?: vehicleError,
) : NotificationsListStateModel
