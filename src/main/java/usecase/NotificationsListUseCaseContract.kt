/*
 * invoke gives the state flow; refresh is a suspend function and must be called from a coroutine.
 */
package usecase

import kotlinx.coroutines.flow.Flow

/** The user and vehicle notifications of the notifications screen; refresh reloads both. */
interface NotificationsListUseCaseContract : NotificationStateSource {
    operator fun invoke(): Flow<NotificationsListStateModel>

    suspend fun refresh()
}
