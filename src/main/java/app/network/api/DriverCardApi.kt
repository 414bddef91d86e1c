/*
 * Creates a driver card association from a posted body and deletes one by the card ID in the path.
 * Both calls return only a status.
 */
package app.network.api

import meltaren.reply.eu.network.models.DriverCardVm
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface DriverCardApi {

    @POST("drivercards")
    suspend fun createDriverCardAssociation(@Body body: DriverCardVm): Response<Unit>

    @DELETE("drivercards/{driverCard}")
    suspend fun deleteDriverCardAssociation(@Path("driverCard") driverCardId: String): Response<Unit>
}
