/*
 * Streams vehicle notifications as a Kotlin flow for collectors.
 */
package net.ellazo;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.notification.VehicleNotification;

public interface VehicleNotificationSource {
    Flow<VehicleNotification> observeVehicleNotifications();
}
