/*
 * Fetches the GDPR consent form and sends back the user's updated consents over the network,
 * turning each ApiResponse outcome into a Kotlin Result. Both calls read the current session
 * language at call time and send it as a locale tag with a fixed app code and the caller's ACL
 * token. Fetching goes through the GDPR service and its body is mapped to GdprFormV2. Submitting
 * goes through the ACL API, where only a 202 success counts as done.
 */
package gdpr.remote

import app.network.NetworkManager
import mapping.GdprFormMapper
import net.ellazo.GdprApi
import session.AppSession
import meltaren.reply.eu.models.gdpr.GdprFormV2
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.gdpr.UpdateGdprConsentsBody
import meltaren.reply.help.utils.Utility

class GdprRemoteSource : GdprApi {
    /**
     * Both getters read NetworkManager again on every access instead of keeping a reference.
     */
    private val api get() = NetworkManager.aclApi
    private val service get() = NetworkManager.gdprApi

    override suspend fun fetchGdprForm(aclToken: String): Result<GdprFormV2> {
        val response = NetworkManager.callApi {
            // The language is read inside the callApi block, so a language change made before each
            // call is picked up.
            val gdprLanguage = Utility.toLocaleTag(AppSession.getInstance().getLanguage())
            service.getGdprFormDescriptor("YOUR_GDPR_APP_CODE", aclToken, gdprLanguage)
        }

        // Error uses errorBody as the exception message, and Exception passes the original
        // throwable through unchanged.
        return when (response) {
            is ApiResponse.Success -> Result.success(GdprFormMapper.toGdprForm(response.body))
            is ApiResponse.Error -> Result.failure(Exception(response.errorBody))
            is ApiResponse.Empty -> Result.failure(Exception("empty response body"))
            is ApiResponse.Exception -> Result.failure(response.throwable)
        }
    }

    override suspend fun submitGdprForm(
        updatedGdpr: GdprFormV2,
        aclToken: String
    ): Result<Unit> {
        // The body copies every policy field one by one, including the user's accepted flag,
        // alongside the form version and the current locale tag.
        val updateGdprConsentsBody = UpdateGdprConsentsBody(
            "YOUR_GDPR_APP_CODE",
            aclToken,
            updatedGdpr.version,
            Utility.toLocaleTag(AppSession.getInstance().getLanguage()),
            updatedGdpr.policies.map { policy ->
                UpdateGdprConsentsBody.UpdateGdprConsentsPolicy(
                    policy.id,
                    policy.type,
                    policy.name,
                    policy.required,
                    policy.title,
                    policy.description,
                    policy.acceptLabel,
                    policy.denyLabel,
                    policy.accepted
                )
            }
        )
        val response = NetworkManager.callApi {
            api.updateGdprConsents(updateGdprConsentsBody)
        }
        return when (response) {
            is ApiResponse.Success -> {
                // Only HTTP 202 counts as an accepted consents update
                if (response.code == 202) {
                    Result.success(Unit)
                } else {
                    // For example, a 200 or 204 success response still ends up here as a failure.
                    Result.failure(Exception("response success code != 202"))
                }
            }
            is ApiResponse.Error -> Result.failure(Exception(response.errorBody))
            is ApiResponse.Empty -> Result.failure(Exception("empty response body"))
            is ApiResponse.Exception -> Result.failure(response.throwable)
        }
    }

}
