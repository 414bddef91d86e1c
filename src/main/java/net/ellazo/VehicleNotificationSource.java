package net.ellazo;

import kotlinx.coroutines.flow.g_2;

import meltaren.reply.eu.models.notification.VehicleNotification;

public interface VehicleNotificationSource {
    g_2<VehicleNotification> observeVehicleNotifications();
}
