/*
 * Two Retrofit calls. The forgot-password request is addressed by the email or phone in its path.
 * Registration posts the user body and names its step in a query parameter. Both return a
 * Response, so callers check isSuccessful rather than catching HTTP errors.
 */
package app.network.api

import meltaren.reply.eu.network.models.ForgotPasswordRequestBody
import meltaren.reply.eu.network.models.ForgotPasswordRequestResponse
import meltaren.reply.eu.network.models.RegisterUser
import meltaren.reply.eu.network.models.RegisterUserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Calls made before sign-in: registration and password recovery. */
interface UserApi {

    @POST("users/{emailOrPhone}/password/forgot")
    suspend fun requestForgotPassword(
        @Path("emailOrPhone") emailOrPhone: String,
        @Body body: ForgotPasswordRequestBody
    ): Response<ForgotPasswordRequestResponse>

    @POST("users")
    suspend fun registerUser(@Body user: RegisterUser, @Query("step") step: String): Response<RegisterUserResponse>
}
