/*
 * Fetches the user's account-linking status through NetworkManager.apiCall and maps the reply to a
 * pair of a response type and a list of linked skills. The list is present only on success.
 */
package app.repository

import app.network.NetworkManager
import app.network.api.AccountLinkingApi
import meltaren.reply.eu.enums.AccountLinkingRespType
import meltaren.reply.eu.network.models.AccountLinking
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.LinkedSkill

object AccountLinkingRepository {
    private fun getApi(): AccountLinkingApi {
        return NetworkManager.accountLinkingApi
    }

    suspend fun getSkillStatus(): Pair<AccountLinkingRespType, List<LinkedSkill>?> {
        val response = NetworkManager.apiCall { getApi().getAccountLinking() }

        return when (response) {
            is ApiResponse.Success -> {
                // The body is cast to AccountLinking; any other body type throws here.
                Pair(AccountLinkingRespType.SUCCESS, (response.body as AccountLinking).accountLinking)
            }

            is ApiResponse.Error -> {
                // Errors, empty replies and any other outcome all become FAIL with a null list, so
                // callers cannot tell them apart.
                Pair(AccountLinkingRespType.FAIL, null)
            }

            is ApiResponse.Empty -> {
                Pair(AccountLinkingRespType.FAIL, null)
            }

            else -> {
                Pair(AccountLinkingRespType.FAIL, null)
            }
        }
    }
}
