/*
 * Called as useCase(); each element of the flow is one user-notifications state.
 */
package usecase

import kotlinx.coroutines.flow.Flow

/** Streams the user's notifications as the repository holds them, as request states. */
interface ObserveUserNotificationsUseCaseContract : NotificationStateSource {
    operator fun invoke(): Flow<ObserveUserNotificationsStateModel>
}
