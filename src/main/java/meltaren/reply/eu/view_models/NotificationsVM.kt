package meltaren.reply.eu.view_models

import androidx.lifecycle.viewModelScope
import app.flow.Event
import app.repository2.NotificationRepository
import com.google.firebase.messaging.n0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import meltaren.reply.eu.models.notification.Notification

/**
 * The activity-wide notifications state: the latest vehicle notification, incoming pushes and the
 * number of unread user notifications, all read from the notification repository.
 */
class NotificationsVM(
    private val notificationRepo: NotificationRepository,
) : BaseViewModel() {

    val unreadCount: Flow<Int> = notificationRepo.getUserNotificationsFlow().map { list -> list.count { !it.isRead } }

    fun refreshNotifications() {
        viewModelScope.launch {
            notificationRepo.fetchUserNotifications(false, 10)
        }
    }

    fun getVehicleNotification(): Flow<Notification?> = notificationRepo.getVehicleNotificationFlow()

    fun getFcmNotificationState(): Flow<Event<n0_2.b_2>> = notificationRepo.getNotificationEvents()
}
