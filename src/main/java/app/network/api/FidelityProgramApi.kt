/*
 * Retrofit calls of the fidelity program: list campaigns, subscribe to one, unsubscribe, get a
 * reward platform token, and read a program's points.
 */
package app.network.api

import meltaren.reply.eu.network.models.fidelity.FidelityProgramPointsResponse
import meltaren.reply.eu.network.models.fidelity.FidelitySubscribeRequestBody
import meltaren.reply.eu.network.models.fidelity.GetCampaignsResponseItem
import meltaren.reply.eu.network.models.fidelity.GetRewardPlatformTokenReqBody
import meltaren.reply.eu.network.models.fidelity.GetRewardPlatformTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FidelityProgramApi {

    @GET("campaigns")
    suspend fun getCampaigns(): Response<List<GetCampaignsResponseItem>>

    /**
     * The campaign ID is an Int here, while getPoints takes its program ID as a String.
     */
    @POST("campaigns/{campaignId}/subscribe")
    suspend fun subscribeToCampaign(
        @Path("campaignId") campaignId: Int,
        @Body body: FidelitySubscribeRequestBody
    ): Response<Unit>

    /**
     * Unsubscribing names no campaign in the path and reuses the subscribe request body type.
     */
    @POST("unsubscribe")
    suspend fun unsubscribeFidelity(@Body body: FidelitySubscribeRequestBody): Response<Unit>

    @POST("rewards/token")
    suspend fun getRewardPlatformToken(@Body body: GetRewardPlatformTokenReqBody): Response<GetRewardPlatformTokenResponse>

    /**
     * Points come back as a list of responses for the one program ID.
     */
    @GET("programs/{programId}/points")
    suspend fun getPoints(@Path("programId") programId: String): Response<List<FidelityProgramPointsResponse>>
}
