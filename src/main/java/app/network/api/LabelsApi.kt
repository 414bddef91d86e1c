/*
 * One paged GET of labels, with a Java bridge that fills in its defaults and a ThingsToTryApi
 * alias for the interface.
 */
package app.network.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import meltaren.reply.eu.network.models.FeaturesLabels
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The labels of the "things to try" screens, their videos and the privacy policy link. */
interface LabelsApi {

    /**
     * With the defaults, the query sends page 0 and size 0, and leaves lang out.
     */
    @GET("labels")
    suspend fun getLabelsList(
        @Query("lang") language: String? = null,
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 0
    ): Response<FeaturesLabels>

    /** Java's way to call getLabelsList with its defaults: each set bit of mask takes one. */
    object LabelsApiDefaults {
        @JvmStatic
        fun getLabelsList(
            api: LabelsApi, language: String?, page: Int, size: Int,
            continuation: Continuation<Response<FeaturesLabels>>, mask: Int, marker: Any?
        ): Any? {
            // Bits 1, 2 and 4 replace language, page and size with null, 0 and 0. Mask 6 keeps
            // language and sends page 0 and size 0.
            val block: suspend () -> Response<FeaturesLabels> = {
                api.getLabelsList(
                    if (mask and 1 != 0) null else language,
                    if (mask and 2 != 0) 0 else page,
                    if (mask and 4 != 0) 0 else size
                )
            }
            // Returns the response directly, or the suspended marker when the request suspends.
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}

typealias ThingsToTryApi = LabelsApi
