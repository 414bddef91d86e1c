package notifications.state

import app.repository2.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.ObserveUserNotificationsStateModel
import usecase.ObserveUserNotificationsUseCaseContract

/** Each list the repository holds (its latest fetch) becomes a state holding it. */
class ObserveUserNotificationsUC(
    private val notificationsRepo: NotificationRepository,
) : ObserveUserNotificationsUseCaseContract {

    override fun invoke(): Flow<ObserveUserNotificationsStateModel> =
        executeWithFallback(
            fallbackState = ObserveUserNotificationsState(isLoading = true),
            fallback = { e -> ObserveUserNotificationsState(error = e) },
        ) {
            notificationsRepo.getUserNotificationsFlow().map { ObserveUserNotificationsState(notifications = it) }
        }
}
