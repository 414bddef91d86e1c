/*
 * Fetches the reward platform token from the repository and returns null when getOrNull yields
 * nothing. getRewardPlatformToken delegates to invoke.
 */
package app.fidelity2

import app.repository2.FidelityRepository

class GetRewardPlatformTokenUC(private val fidelityRepo: FidelityRepository) : RewardPlatformTokenProvider {
    suspend operator fun invoke(): String? = fidelityRepo.fetchFidelityToken()
        .getOrNull()

    override suspend fun getRewardPlatformToken(): String? = invoke()
}
