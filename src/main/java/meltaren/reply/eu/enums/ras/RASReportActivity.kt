/*
 * Maps RAS report activity strings to constants, and builds an activity's display text from its
 * string resource and format arguments.
 */
package meltaren.reply.eu.enums.ras

import meltaren.reply.eu.SUPApplication
import meltaren.reply.help.utils.getFormattedString
import com.dorvera.easyway.R

enum class RASReportActivity(val value: String) {
    READ_PCM_DATA("ReadPcmData"),
    REQUEST_AUTHORIZATION("RequestAuthorization"),
    CONNECT_BRIDGE("ConnectToBridge"),
    RECONNECT_BRIDGE("TryToReconnectToBridge");

    companion object {
        private var map = RASReportActivity.entries.associateBy({ it.value }, { it })
        /**
         * This is an exact match on value, so an unknown activity string throws
         * NoSuchElementException.
         */
        fun fromValue(value: String) = map.getValue(value)

        /**
         * Takes its context from SUPApplication.appContext instead of from the caller, and spreads
         * formatArgs into getFormattedString. The when has no else branch, so a new constant needs
         * a resource branch here to compile.
         */
        fun localizedRes(actReport: RASReportActivity, vararg formatArgs: Any): String {
            val ctx = SUPApplication.appContext
            return getFormattedString(
                ctx,
                when (actReport) {
                    READ_PCM_DATA -> R.string.ras_activity_read_pcm_data
                    REQUEST_AUTHORIZATION -> R.string.ras_activity_request_authorization
                    CONNECT_BRIDGE -> R.string.ras_activity_connect_to_bridge
                    RECONNECT_BRIDGE -> R.string.ras_activity_try_connect_to_bridge
                }, *formatArgs
            )
        }
    }
}
