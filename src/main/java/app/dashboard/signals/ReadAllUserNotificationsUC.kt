/*
 * Marks a list of notifications as read by asking UpdateUserNotificationUC for one READ update per
 * notification and combining their request-state flows. The combined flow goes through
 * withFallback with a loading state and an error-state builder. Its emissions are plain states
 * with no loading flag and no error.
 */
package app.dashboard.signals

import renrodex.flows.NotificationFlow
import renrodex.flows.NotificationHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import app.usecase.UpdateUserNotificationState
import app.usecase.UpdateUserNotificationUC
import state.asFlow as toRequestStateFlow
import meltaren.reply.eu.enums.notifications.NotificationAction
import meltaren.reply.eu.models.notification.UserNotification

class ReadAllUserNotificationsUC(
    private val updateUserNotificationUC: UpdateUserNotificationUC
) : NotificationFlow {

    /**
     * Builds one flow per notification, in input order; these flows are only collected later,
     * through combine.
     */
    private fun readFlows(notifications: List<UserNotification>): List<Flow<UpdateUserNotificationState>> {

        return notifications.map { notification ->

            val readFlow = updateUserNotificationUC.update(
                notification,
                NotificationAction.READ
            )

            readFlow.toRequestStateFlow()

        }
    }

    override fun observeNotifications(notifications: List<UserNotification>): Flow<NotificationHolder> {

        return withFallback(ReadAllUserNotificationsState(isLoading = true), {

            ReadAllUserNotificationsState(error = it)

        }) {

            // The list is turned into an array so it can be spread into combine's vararg
            // parameter.
            val flows = readFlows(notifications).toMutableList().toTypedArray()
            if (flows.isEmpty()) return@withFallback flowOf(ReadAllUserNotificationsState())

            // Emits only after every update flow has emitted at least once, and the result ignores
            // their values. An empty list yields a completed state directly, without combine.
            return@withFallback combine(*flows) {

                // After the first emission, combine emits again whenever any update flow emits, so
                // this same state can repeat.
                ReadAllUserNotificationsState()
            }
        }
    }
}
