/*
 * Static setters that write a NotificationRepository or a CoroutineScope straight into a
 * MessagingService's notificationRepo or applicationScope field, one field per call.
 */
package meltaren.reply.eu.services;

import kotlinx.coroutines.CoroutineScope;

import app.repository2.NotificationRepository;

public final class MessagingServiceFieldSetters {
    public static void setClient(MessagingService object, NotificationRepository client) {
        object.notificationRepo = client;
    }
    public static void setScope(MessagingService object, CoroutineScope scope) {
        object.applicationScope = scope;
    }
}
