/*
 * Reports a user's action on a notification through NotificationRepository. update starts from the
 * loading state inside withFallback and maps a thrown failure to an error state.
 */
package app.usecase

import app.repository2.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import meltaren.reply.eu.enums.notifications.NotificationAction
import meltaren.reply.eu.models.notification.UserNotification
import session.AppSession
import state.StateHolder

/**
 * Sends the action the user took on a notification (read, snooze, close) to the back-end, as the
 * notification's new status; a refused or failed request becomes an error state.
 */
class UpdateUserNotificationUC(
    private val notificationsRepo: NotificationRepository,
) : StateHolder {

    fun update(notification: UserNotification, action: NotificationAction): Flow<UpdateUserNotificationState> =
        withFallback(UpdateUserNotificationState(isLoading = true), { e -> UpdateUserNotificationState(error = e) }) {
            flow {
                // Sends the id, the VIN or an empty string, the notification's user or else the
                // session's userId, and the action's value. getOrThrow makes a failed result
                // throw, so withFallback maps it to an error state; a state with both defaults
                // marks success.
                notificationsRepo.registerFcmToken(
                    notification.id,
                    notification.vin.orEmpty(),
                    notification.user ?: AppSession.getInstance().userId,
                    action.value
                ).getOrThrow()
                emit(UpdateUserNotificationState())
            }
        }
}
