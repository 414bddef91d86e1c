/*
 * Combines suspend calls that list, answer and delete the vehicle's notifications with a flow that
 * pushes each new one. Notifications and buttons are addressed by string ids, and a deletion
 * reports its outcome as a Boolean.
 */
package app.data.repository

import kotlinx.coroutines.flow.Flow
import meltaren.reply.eu.models.notification.VehicleNotification

/**
 * The vehicle's notifications: listed, answered with a button's id, deleted, and followed as they
 * arrive.
 */
interface VehicleNotificationRepository {
    suspend fun getNotificationsList(): List<VehicleNotification>

    suspend fun postNotificationResponse(notificationId: String, buttonId: String)

    fun subscribeNotificationStatus(): Flow<VehicleNotification>

    suspend fun deleteNotification(notificationId: String): Boolean
}
