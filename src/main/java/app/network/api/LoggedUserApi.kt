/*
 * Three calls on users/me: read the profile, update it with PUT, and change the password through a
 * sub-path. Each returns the typed response for the caller to check.
 */
package app.network.api

import meltaren.reply.eu.network.models.ChangePasswordRequest
import meltaren.reply.eu.network.models.ChangePasswordResponse
import meltaren.reply.eu.network.models.PutUserInfoRequest
import meltaren.reply.eu.network.models.UpdateUserInfoResponse
import meltaren.reply.eu.network.models.UserInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The signed-in user's own profile; the user is the one the bearer token names. */
interface LoggedUserApi {

    @GET("users/me")
    suspend fun getUserInfo(): Response<UserInfoResponse>

    @PUT("users/me")
    suspend fun updateUserInfo(@Body request: PutUserInfoRequest): Response<UpdateUserInfoResponse>

    /**
     * Changing the password has its own path and response type, separate from the profile update.
     */
    @PUT("users/me/password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<ChangePasswordResponse>
}
