package meltaren.reply.eu.models.notification

/**
 * A message of the vehicle's notification status socket: the notifications it carries.
 */
data class NotificationStatus(val notifications: List<VehicleNotification> = emptyList())
