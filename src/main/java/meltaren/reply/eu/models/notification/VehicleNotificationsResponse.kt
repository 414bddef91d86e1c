package meltaren.reply.eu.models.notification

/**
 * The vehicle's reply to the notification list request.
 */
data class VehicleNotificationsResponse(val notifications: List<VehicleNotification> = emptyList())
