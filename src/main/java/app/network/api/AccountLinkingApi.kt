/*
 * A Retrofit interface with one suspending GET that returns the account linking record.
 */
package app.network.api

import meltaren.reply.eu.network.models.AccountLinking
import retrofit2.Response
import retrofit2.http.GET

interface AccountLinkingApi {

    @GET("accountlinking")
    suspend fun getAccountLinking(): Response<AccountLinking>
}
