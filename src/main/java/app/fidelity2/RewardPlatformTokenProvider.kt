/*
 * A single suspending call yields the token, and callers must handle null.
 */
package app.fidelity2

/** Gives the token that opens the reward platform, or null when it can't be had. */
interface RewardPlatformTokenProvider {
    suspend fun getRewardPlatformToken(): String?
}
