/*
 * Wraps the notifications HTTP API behind UserNotificationApi and turns each call made through
 * NetworkManager.execute into a Kotlin Result. Every method sends its request, then maps the four
 * ApiResponse cases: Success and Empty become success, Error becomes a failure whose message is
 * the error body, and Exception passes its throwable through unchanged. Each outcome is also
 * logged under the NotificationsRemoteSource tag. The fetch path reads the current user id from
 * AppSession, so a session must exist before notifications are fetched.
 */
package app.notifications2

import app.network.api.NotificationsApi
import logging.Logger
import app.network.NetworkManager
import net.ellazo.UserNotificationApi
import session.AppSession
import meltaren.reply.eu.models.notification.UserNotification
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.UpdateNotificationStatusBody

class NotificationsRemoteSource: UserNotificationApi {

    /**
     * Returns the shared notificationApi held by NetworkManager on every call rather than keeping
     * it in a field of this class.
     */
    private fun createService(): NotificationsApi {
        return NetworkManager.notificationApi
    }

    override suspend fun registerPushToken(
        id: String,
        receiverId: String,
        receiverType: String,
        status: String
    ): Result<Unit> {
        // Sends receiverId and receiverType, wrapped in a Receivers object together with status,
        // to updateNotificationStatus for the notification identified by id.
        val response =
            NetworkManager.execute { createService().updateNotificationStatus("YOUR_NOTIFICATIONS_API_KEY", "ewa".uppercase(), "ewa".uppercase(), id, UpdateNotificationStatusBody(
                UpdateNotificationStatusBody.Receivers(receiverId, receiverType), status)) }

        // An Empty reply counts as success because the caller only receives Unit and needs no
        // body.
        return when(response) {
            is ApiResponse.Success, is ApiResponse.Empty -> {
                Logger.tagged("NotificationsRemoteSource").log("updateUserNotificationStatus successful")
                Result.success(Unit)
            }

            is ApiResponse.Error -> {
                Logger.tagged("NotificationsRemoteSource").log("updateUserNotificationStatus failed, errorBody: " + response.errorBody)
                Result.failure(Throwable(response.errorBody))
            }

            is ApiResponse.Exception -> {
                Logger.tagged("NotificationsRemoteSource").log("updateUserNotificationStatus exception, throwable: " + response.throwable)

                Result.failure(response.throwable)
            }
        }
    }

    override suspend fun fetchUserNotifications(
        loadAll: Boolean,
        size: Int
    ): Result<List<UserNotification>> {
        // The first request asks for at most size notifications of the current session's user.
        val response = NetworkManager.execute { createService().getNotifications("YOUR_NOTIFICATIONS_API_KEY", AppSession.session.userId, "ewa".uppercase(), "ewa".uppercase(), "ewa".uppercase(), size.toString()) }

        val notifications: List<UserNotification>

        when(response) {
            is ApiResponse.Success -> {
                Logger.tagged("NotificationsRemoteSource").log("fetchUserNotifications successful")

                // Fetch again with the total count as size so that every notification is returned
                if(loadAll && response.body.totalElements > 0) {
                    // Passing loadAll as false limits this to one extra request. For example, size
                    // 20 with totalElements 57 leads to a second call with size 57, and that
                    // call's result is returned as is. With totalElements 0, the first page's
                    // content is used instead.
                    return fetchUserNotifications(false, response.body.totalElements)
                }
                notifications = response.body.content
            }

            is ApiResponse.Error -> {
                Logger.tagged("NotificationsRemoteSource").log("fetchUserNotifications failed, errorBody: " + response.errorBody)
                return Result.failure(Throwable(response.errorBody))
            }

            is ApiResponse.Exception -> {
                Logger.tagged("NotificationsRemoteSource").log("fetchUserNotifications exception, throwable: " + response.throwable)

                return Result.failure(response.throwable)
            }

            is ApiResponse.Empty -> {
                // An Empty reply yields an empty list rather than a failure, so callers see
                // success with no notifications.
                notifications = emptyList()
                Logger.tagged("NotificationsRemoteSource").log("fetchUserNotifications successful but empty body")
            }
        }

        return Result.success(notifications)
    }

    override suspend fun markNotificationRead(
        notificationId: String
    ): Result<Unit> {
        val response = NetworkManager.execute {
            // Passes notificationId to subscribeNotifications. The reply carries no data this
            // method uses, so Empty is handled the same way as Success.
            createService().subscribeNotifications(
                "YOUR_NOTIFICATIONS_API_KEY",
                notificationId,
                "ewa".uppercase(),
                "ewa".uppercase()
            )
        }

        return when(response) {
            is ApiResponse.Success, is ApiResponse.Empty -> {
                Logger.tagged("NotificationsRemoteSource").log("Subscribe successful")
                Result.success(Unit)
            }

            is ApiResponse.Error -> {
                Logger.tagged("NotificationsRemoteSource").log("Subscribe failed, errorBody: " + response.errorBody)
                Result.failure(Throwable(response.errorBody))
            }

            is ApiResponse.Exception -> {
                Logger.tagged("NotificationsRemoteSource").log("Subscribe exception, throwable: " + response.throwable)
                Result.failure(response.throwable)
            }
        }
    }

}
