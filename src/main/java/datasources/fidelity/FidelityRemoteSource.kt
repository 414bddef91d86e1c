/*
 * Calls the remote fidelity service and turns each call's outcome into a Kotlin Result. Most
 * operations first read the current user's fidelity card from the local repository and fail before
 * any network call if there is none; fetchFidelityProgress skips that check. Every response goes
 * through NetworkManager.execute, and its four ApiResponse cases map the same way. Success yields
 * mapped data or Unit, while Empty, Exception and Error become failures carrying a fixed message,
 * the original throwable or the error body.
 */
package datasources.fidelity

import app.network.NetworkManager
import mapping.CampaignMapper
import mapping.ProgressMapper
import net.ellazo.FidelityApi
import net.ellazo.FidelityStatusRepository
import meltaren.reply.eu.models.dse.FidelityProgramProgress
import meltaren.reply.eu.models.fidelity.FidelityProgramCampaign
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.fidelity.FidelitySubscribeRequestBody
import meltaren.reply.eu.network.models.fidelity.GetRewardPlatformTokenReqBody

/**
 * localSource is the only field, so an instance keeps no state between calls and always reads the
 * current user afresh.
 */
class FidelityRemoteSource(private val localSource: FidelityStatusRepository) : FidelityApi {

    // region Main

    override suspend fun fetchFidelityCampaigns(): Result<List<FidelityProgramCampaign>> {
        // Only checks that a current user exists; the request itself needs no user data
        localSource.fetchFidelityCard() ?: return Result.failure(Throwable("Fidelity check subscriptions failed, current user not found"))

        // execute returns one of four ApiResponse cases, and the when below handles all of them,
        // so a new case would stop this from compiling.
        val response = NetworkManager.execute { getService().getCampaigns() }
        return when (response) {
            is ApiResponse.Success -> {
                // runCatching turns an exception thrown while mapping into a failed Result instead
                // of letting it escape the suspend function.
                runCatching { CampaignMapper.mapCampaigns(response.body) }
            }

            is ApiResponse.Empty -> {
                // An Empty response counts as a failure even though the call reached the server.
                Result.failure(Exception("empty response body"))
            }

            is ApiResponse.Exception -> {
                Result.failure(response.throwable)
            }

            is ApiResponse.Error -> {
                // The raw error body becomes the exception message, so callers see the server's
                // text and no status code.
                Result.failure(Exception(response.errorBody))
            }
        }
    }

    override suspend fun joinFidelityProgram(campaignId: Int, token: String): Result<Unit> {
        val user = localSource.fetchFidelityCard() ?: return Result.failure(Throwable("Fidelity subscribe failed, current user not found"))

        val response = NetworkManager.execute {
            // The single token is wrapped in a one-element list, and the user's email and driver
            // ID are taken from the card read above.
            val request = FidelitySubscribeRequestBody(user.email, user.driverID, listOf(token))
            getService().subscribeToCampaign(campaignId, request)
        }

        return when (response) {
            is ApiResponse.Success -> {
                // The response body is ignored here, so any Success counts as a completed
                // subscription.
                Result.success(Unit)
            }

            is ApiResponse.Empty -> {
                // Even though this method returns Unit, an Empty response is still reported as a
                // failure.
                Result.failure(Exception("empty response body"))
            }

            is ApiResponse.Exception -> {
                Result.failure(response.throwable)
            }

            is ApiResponse.Error -> {
                Result.failure(Exception(response.errorBody))
            }
        }
    }

    override suspend fun leaveFidelityProgram(campaignId: Int, token: String): Result<Unit> {
        val user = localSource.fetchFidelityCard() ?: return Result.failure(Throwable("Fidelity unsubscribe failed, current user not found"))

        val response = NetworkManager.execute {
            val request = FidelitySubscribeRequestBody(user.email, user.driverID, listOf(token))
            getService().unsubscribeFidelity(request)
        }

        return when (response) {
            is ApiResponse.Success -> {
                Result.success(Unit)
            }

            is ApiResponse.Empty -> {
                Result.failure(Exception("empty response body"))
            }

            is ApiResponse.Exception -> {
                Result.failure(response.throwable)
            }

            is ApiResponse.Error -> {
                Result.failure(Exception(response.errorBody))
            }
        }
    }

    override suspend fun fetchFidelityProgramId(): Result<String> {
        val currentUser = localSource.fetchFidelityCard() ?: return Result.failure(Throwable("getRewardPlatformToken failed, current user not found"))

        // Null and empty driver IDs both fail here. For example, a driver ID of "" gives the
        // "driver card not found" failure with no request sent.
        val driverCardId = currentUser.driverID.takeIf { !it.isNullOrEmpty() } ?: return Result.failure(Throwable("getRewardPlatformToken failed, driver card not found"))
        // A missing program country also stops the call, because the request body needs it.
        val countryCode = currentUser.fidelityProgramStatus.country ?: return Result.failure(Throwable("getRewardPlatformToken failed, fidelity program country not found"))

        val tokenReq = GetRewardPlatformTokenReqBody(currentUser.email, driverCardId, countryCode)

        val programIdResponse = NetworkManager.execute { getService().getRewardPlatformToken(tokenReq) }

        val programId: Result<String> = when (programIdResponse) {
            is ApiResponse.Empty -> Result.failure(Throwable("empty response body"))

            is ApiResponse.Error -> Result.failure(Throwable(programIdResponse.errorBody))

            is ApiResponse.Exception -> Result.failure(programIdResponse.throwable)

            is ApiResponse.Success -> runCatching { programIdResponse.body.token }
        }

        return programId
    }

    override suspend fun fetchFidelityProgress(programId: String): Result<List<FidelityProgramProgress>> {
        // No user lookup happens here, and the given programId is sent as it is.
        val response = NetworkManager.execute { getService().getPoints(programId) }

        val progressList: Result<List<FidelityProgramProgress>> = when (response) {
            is ApiResponse.Success -> runCatching { ProgressMapper.mapProgressList(response.body) }

            is ApiResponse.Empty -> Result.failure(Exception("empty response body"))

            is ApiResponse.Exception -> Result.failure(response.throwable)

            is ApiResponse.Error -> Result.failure(Exception(response.errorBody))
        }
        return progressList
    }

    // endregion

    private fun getService() = NetworkManager.fidelityProgramApi
}
