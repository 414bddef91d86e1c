/*
 * The list is non-null, so loading and error states still supply one, for example an empty list.
 */
package usecase

import meltaren.reply.eu.models.notification.VehicleNotification
import state.RequestState

/** A state of the vehicle notifications fetch: the notifications, loading, or an error. */
interface VehicleNotificationsStateModel : RequestState {
    val notifications: List<VehicleNotification>
}
