/*
 * Adapts the notification repository to the VehicleNotificationSource contract. Observing returns
 * the repository's subscription flow as it is, so collectors get exactly what that flow emits,
 * with no filtering or mapping here.
 */
package app.notifications2

import app.data.repository.VehicleNotificationRepository
import kotlinx.coroutines.flow.Flow
import meltaren.reply.eu.models.notification.VehicleNotification
import net.ellazo.VehicleNotificationSource

/**
 * The vehicle's (PCM's) notifications as a source for the notifications repository: the
 * notification engine's status subscription.
 */
class NotificationPcm(
    private val notificationEngine: VehicleNotificationRepository,
) : VehicleNotificationSource {
    override fun observeVehicleNotifications(): Flow<VehicleNotification> =
        notificationEngine.subscribeNotificationStatus()
}
