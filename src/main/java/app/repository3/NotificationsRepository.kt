/*
 * Serves notification data by delegating to a remote API, a vehicle notification source and a
 * vehicle notification repository, while keeping two pieces of in-memory state. A successful user
 * notification fetch overwrites a state flow that is re-shared to subscribers, so collectors see
 * the newest list without fetching again. Incoming push messages are wrapped in Event and kept in
 * a second state flow, exposed read-only through getNotificationEvents.
 */
package app.repository3

import app.data.repository.VehicleNotificationRepository
import app.flow.Event
import app.repository2.NotificationRepository
import logging.Logger
import com.google.firebase.messaging.n0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import net.ellazo.UserNotificationApi
import net.ellazo.VehicleNotificationSource
import meltaren.reply.eu.models.notification.UserNotification
import meltaren.reply.eu.models.notification.VehicleNotification

/**
 * Repository combining remote and push notification handling.
 */
class NotificationsRepository(
    private val notificationsRemoteSource: UserNotificationApi,
    private val notificationsPcmSource: VehicleNotificationSource,
    private val notificationEngine: VehicleNotificationRepository,
    applicationScope: CoroutineScope
) : NotificationRepository {

    /**
     * Holds the last successfully fetched user notification list; it starts empty, so subscribers
     * see an empty list until fetchUserNotifications succeeds.
     */
    private val userNotificationsState = MutableStateFlow<List<UserNotification>>(emptyList())
    /**
     * Collection of the state starts with the first subscriber and stops when the last one leaves;
     * replay = 1 hands each new subscriber the most recent list.
     */
    private val userNotificationsFlow: SharedFlow<List<UserNotification>> =
        userNotificationsState.shareIn(
            applicationScope,
            SharingStarted.WhileSubscribed(),
            replay = 1
        )

    /**
     * Holds only the latest push message; it is null until handleFcmMessage is first called, and
     * each call replaces the previous value.
     */
    private val messageState = MutableStateFlow<Event<n0_2.b_2>?>(null)

    override suspend fun fetchUserNotifications(refresh: Boolean, page: Int): Result<List<UserNotification>> {
        Logger.tag("NotificationsRepository").d("Fetching user notifications")
        val result = notificationsRemoteSource.fetchUserNotifications(refresh, page)
        // A failed result leaves the cached list untouched and is returned to the caller as is;
        // getOrThrow only runs after isSuccess, so it yields the list.
        if (result.isSuccess) {
            userNotificationsState.value = result.getOrThrow()
        }
        return result
    }

    override suspend fun markNotificationRead(token: String): Result<Unit> {
        return notificationsRemoteSource.markNotificationRead(token)
    }

    override suspend fun fetchVehicleNotifications(): List<VehicleNotification> {
        return notificationEngine.getNotificationsList()
    }

    override fun getVehicleNotificationFlow(): Flow<VehicleNotification> {
        return notificationsPcmSource.observeVehicleNotifications()
    }

    override suspend fun registerFcmToken(
        token: String,
        deviceId: String,
        userId: String,
        appVersion: String
    ): Result<Unit> {
        return notificationsRemoteSource.registerPushToken(
            token,
            deviceId,
            userId,
            appVersion
        )
    }

    override fun handleFcmMessage(message: n0_2.b_2) {
        messageState.value = Event(message)
    }

    override fun getNotificationEvents(): Flow<Event<n0_2.b_2>?> {
        return messageState.asStateFlow()
    }

    override fun getUserNotificationsFlow(): SharedFlow<List<UserNotification>> {
        return userNotificationsFlow
    }
}
