/*
 * Fetches the vehicle notifications and emits them as one state holding only the unread ones. The
 * fetching flow is handed to executeWithFallback together with a loading state and a mapping that
 * turns a thrown exception into a state carrying that error.
 */
package notifications.state

import app.repository2.NotificationRepository
import usecase.GetVehicleNotificationsUseCaseContract
import usecase.VehicleNotificationsStateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetVehicleNotificationsUC(
    private val notificationsRepo: NotificationRepository,
) : GetVehicleNotificationsUseCaseContract {

    override fun invoke(): Flow<VehicleNotificationsStateModel> {

        return executeWithFallback(
            fallbackState = GetVehicleNotificationsState(isLoading = true),
            fallback = { e ->
                GetVehicleNotificationsState(error = e)
            },
        ) {
            // The flow is cold, so the repository is called again on each new collection.
            flow {
                // Keeps only the notifications still unread; those answered already leave the list.
                val result = notificationsRepo.fetchVehicleNotifications().filter { !it.isRead }
                // The emitted state keeps the defaults isLoading false and error null.
                emit(GetVehicleNotificationsState(notifications = result))
            }
        }
    }
}
