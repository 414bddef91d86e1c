/*
 * Retrofit calls for user notifications: list them, update a notification's status, and subscribe
 * to one. Each sends an API key header and brand and app query parameters.
 */
package app.network.api

import meltaren.reply.eu.network.models.GetNotificationsResponse
import meltaren.reply.eu.network.models.SubscriptionRequestResponse
import meltaren.reply.eu.network.models.UpdateNotificationStatusBody
import meltaren.reply.eu.network.models.UpdateNotificationStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    /**
     * size is a String query value, sent exactly as given.
     */
    @GET("users/{userId}/notifications")
    suspend fun getNotifications(
        @Header("x-api-key") apiKey: String,
        @Path("userId") userId: String,
        @Query("brand") brand: String,
        @Query("app") app: String,
        @Query("channel") channel: String,
        @Query("size") size: String
    ): Response<GetNotificationsResponse>

    /**
     * Here the id query parameter picks the notification to update, while subscribeNotifications
     * takes it from a path segment.
     */
    @PUT("notifications/status")
    suspend fun updateNotificationStatus(
        @Header("x-api-key") apiKey: String,
        @Query("brand") brand: String,
        @Query("app") app: String,
        @Query("id") id: String,
        @Body body: UpdateNotificationStatusBody
    ): Response<UpdateNotificationStatusResponse>

    @POST("notifications/{notificationId}/subscribe")
    suspend fun subscribeNotifications(
        @Header("x-api-key") apiKey: String,
        @Path("notificationId") notificationId: String,
        @Query("brand") brand: String,
        @Query("app") app: String
    ): Response<SubscriptionRequestResponse>
}

/**
 * NotificationsApi names the same interface.
 */
typealias NotificationsApi = NotificationApi
