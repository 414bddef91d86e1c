/*
 * A Retrofit interface for user and fleet-manager calls. The invitation and listing calls send a
 * brand header and the user ID in the path; the others delete a user, update consents and check
 * health.
 */
package app.network.api

import meltaren.reply.eu.network.models.acl.CheckHealthResponse
import meltaren.reply.eu.network.models.acl.FindFleetManagersResponseItem
import meltaren.reply.eu.network.models.acl.SendFleetManagersInvitationReqBody
import meltaren.reply.eu.network.models.gdpr.UpdateGdprConsentsBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AclApi {

    /**
     * Returning Response rather than the body means HTTP error codes come back as values to
     * inspect instead of as exceptions.
     */
    @POST("users/{userId}/fleetmanagers/invitations")
    suspend fun sendFleetManagersInvitation(
        @Header("brand") brand: String,
        @Path("userId") userId: String,
        @Body body: SendFleetManagersInvitationReqBody
    ): Response<Unit>

    /**
     * The vin query parameter is required here, so every listing is made for one vehicle.
     */
    @GET("users/{userId}/fleetmanagers")
    suspend fun getFleetManagers(
        @Header("brand") brand: String,
        @Path("userId") userId: String,
        @Query("vin") vin: String
    ): Response<List<FindFleetManagersResponseItem>>

    /**
     * Deletes the user named by userId and, unlike the fleet-manager calls, sends no brand header.
     */
    @DELETE("users/{userId}")
    suspend fun disableUser(@Path("userId") userId: String): Response<Unit>

    @PUT("gdpr/consents")
    suspend fun updateGdprConsents(@Body body: UpdateGdprConsentsBody): Response<Unit>

    @GET("health")
    suspend fun checkHealth(): Response<CheckHealthResponse>
}
