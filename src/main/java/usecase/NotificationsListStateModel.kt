/*
 * Each list has its own error field, so one list can report a failure while the other carries
 * data; the inherited error remains separate.
 */
package usecase

import meltaren.reply.eu.models.notification.UserNotification
import meltaren.reply.eu.models.notification.VehicleNotification
import state.RequestState

/** The notifications screen's state: both lists, each with its own error. */
interface NotificationsListStateModel : RequestState {
    val userNotifications: List<UserNotification>
    val vehicleNotifications: List<VehicleNotification>
    val userError: Throwable?
    val vehicleError: Throwable?
}
