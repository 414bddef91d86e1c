/*
 * The list is non-null, so states without data must still supply one, for example an empty list.
 */
package usecase

import meltaren.reply.eu.models.notification.UserNotification
import state.RequestState

/** A state of the user notifications stream: the notifications, loading, or an error. */
interface ObserveUserNotificationsStateModel : RequestState {
    val notifications: List<UserNotification>
}
