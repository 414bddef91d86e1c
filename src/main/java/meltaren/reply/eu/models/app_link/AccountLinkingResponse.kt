/*
 * Turns the query parameters of a redirect Uri into a result that is either SUCCESS with an
 * authorization code or FAIL with optional error details.
 */
package meltaren.reply.eu.models.app_link

import android.net.Uri
import meltaren.reply.eu.enums.AccountLinkingRespType

data class AccountLinkingResponse(val accountLinkingRespType: AccountLinkingRespType, val code: String?, val state: String?, val errorDescription: String?, val errorCode: String?) {

    companion object {
        fun toAccountLinkingResponse(uri: Uri?): AccountLinkingResponse {
            val code = uri?.getQueryParameter("code") ?: null
            val state = uri?.getQueryParameter("state") ?: null
            val errorDescription = uri?.getQueryParameter("error_description") ?: null
            val errorCode = uri?.getQueryParameter("error") ?: null

            // A code wins even if error parameters are present. For example, ?error=access_denied
            // without error_description, or a null Uri, gives FAIL with every field null.
            return when {
                code != null                            -> AccountLinkingResponse(AccountLinkingRespType.SUCCESS, code, state, null, null)
                errorDescription != null && errorCode != null -> AccountLinkingResponse(AccountLinkingRespType.FAIL, null, state, errorDescription, errorCode)
                else                                    -> AccountLinkingResponse(AccountLinkingRespType.FAIL, null, null, null, null)
            }

        }
    }
}
