/*
 * Holds the state of one vehicle-notification fetch. Its defaults mean idle, empty and without
 * error, so callers set only the fields that differ.
 */
package notifications.state

import meltaren.reply.eu.models.notification.VehicleNotification
import usecase.VehicleNotificationsStateModel

data class GetVehicleNotificationsState(
    override val notifications: List<VehicleNotification> = emptyList(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : VehicleNotificationsStateModel
