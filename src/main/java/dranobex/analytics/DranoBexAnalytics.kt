/*
 * Logs one Firebase Analytics event, dp_skill, per call. The event carries the enable flag as 1 or
 * 0 and the skill as main or community.
 */
package dranobex.analytics

import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Voice assistant skill events: whether a skill was enabled and which of the two skills it was.
 */
object DranoBexAnalytics {
    fun sendDpEvent(enable: Boolean, isMyIveco: Boolean) {
        val param = ParametersBuilder().apply {
            // Sent as a long, because Firebase event parameters take numbers and strings, not
            // booleans.
            param("enable", if (enable) 1L else 0L)
            param("skill", if (isMyIveco) "main" else "community")
        }
        Firebase.analytics.logEvent("dp_skill", param.bundle)
    }
}
