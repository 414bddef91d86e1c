/*
 * Merges the user and vehicle notification streams into one list state and lets callers refresh
 * it. Each new value of refreshTrigger re-runs the vehicle use case, and flatMapLatest cancels a
 * fetch still in progress. Both sources are converted with asFlow and combined, and consecutive
 * equal states are dropped.
 */
package notifications.state

import app.repository2.NotificationRepository
import usecase.GetVehicleNotificationsUseCaseContract
import usecase.NotificationsListStateModel
import usecase.NotificationsListUseCaseContract
import usecase.ObserveUserNotificationsUseCaseContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import state.asFlow as toExtendedState
import java.util.UUID

class NotificationsListUC(
    private val observeUserNotificationsUC: ObserveUserNotificationsUseCaseContract,
    private val getVehicleNotificationsUC: GetVehicleNotificationsUseCaseContract,
    private val notificationsRepo: NotificationRepository,
) : NotificationsListUseCaseContract {


    /**
     * A new random UUID makes every refresh a distinct value. MutableStateFlow ignores an
     * assignment equal to its current value, so a fixed value would not re-trigger the fetch.
     */
    private val refreshTrigger: MutableStateFlow<UUID> = MutableStateFlow(UUID.randomUUID())

    override fun invoke(): Flow<NotificationsListStateModel> {
        return executeWithFallback(
            fallbackState = NotificationsListState(isLoading = true),
            fallback = { e ->
                NotificationsListState(error = e)
            },
        ) {
            val vehicleNotificationsFlow = refreshTrigger.flatMapLatest {
                getVehicleNotificationsUC.invoke()
            }

            // combine emits only after both sources have emitted once. The combined state never
            // sets isLoading, so it stays false.
            combine(
                observeUserNotificationsUC().toExtendedState(),
                vehicleNotificationsFlow.toExtendedState(),
            ) { userState, vehicleState ->
                NotificationsListState(
                    userNotifications = userState.notifications,
                    vehicleNotifications = vehicleState.notifications,
                    userError = userState.error,
                    vehicleError = vehicleState.error,
                )
            }.distinctUntilChanged()
        }
    }

    override suspend fun refresh() {
        // Changing the trigger restarts the vehicle fetch. The user notifications are then fetched
        // through the repository directly, and the result of that call is discarded.
        refreshTrigger.value = UUID.randomUUID()
        notificationsRepo.fetchUserNotifications(true, 10)
    }
}
