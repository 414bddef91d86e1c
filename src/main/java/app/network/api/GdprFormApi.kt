/*
 * Two Retrofit GETs for GDPR forms, plus a Java bridge that applies getGdprForm's default
 * arguments by mask and runs the suspend call on a given continuation. GdprApi is another name for
 * the interface.
 */
package app.network.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import meltaren.reply.eu.network.models.GdprForm
import meltaren.reply.eu.network.models.gdpr.GetGdprFormResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The GDPR forms of the records host: the registration form and the descriptor of an app's form. */
interface GdprFormApi {

    /**
     * lang, appModule and version default to null, and Retrofit drops null query parameters from
     * the URL.
     */
    @GET("gdpr/form")
    suspend fun getGdprForm(
        @Query("lang") language: String? = null,
        @Query("app") app: String,
        @Query("appModule") appModule: String? = null,
        @Header("Authorization") authorization: String,
        @Query("version") version: String? = null,
        @Query("process") process: String
    ): Response<GdprForm>

    @GET("gdpr/descriptor")
    suspend fun getGdprFormDescriptor(
        @Query("app") appCode: String,
        @Header("aclToken") aclToken: String,
        @Query("lang") language: String
    ): Response<GetGdprFormResponse>

    /** Java's way to call getGdprForm with its defaults: each set bit of mask takes one. */
    object GdprFormApiDefaults {
        @JvmStatic
        fun getGdprForm(
            api: GdprFormApi, language: String?, app: String, appModule: String?,
            authorization: String, version: String?, process: String,
            continuation: Continuation<Response<GdprForm>>, mask: Int, marker: Any?
        ): Any? {
            // Bits count parameter positions, so 1, 4 and 16 pick language, appModule and version.
            // Mask 5 sends language and appModule as null but keeps version.
            val block: suspend () -> Response<GdprForm> = {
                api.getGdprForm(
                    if (mask and 1 != 0) null else language, app,
                    if (mask and 4 != 0) null else appModule, authorization,
                    if (mask and 16 != 0) null else version, process
                )
            }
            // Runs the lambda on the caller's continuation, returning either the response or the
            // suspended marker for the caller to pass on.
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}

typealias GdprApi = GdprFormApi
