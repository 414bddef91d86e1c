/*
 * Logs, at debug level under the RemSetEngineV2 tag, the network error passed to the
 * climate-status subscription's close callback.
 */
package app.dormelin

import logging.Logger
import meltaren.reply.eu.middlewares.MpmNetwork

internal class ClimateStatusCloseLogger : suspend (MpmNetwork.NetworkError) -> Unit {

    override suspend fun invoke(status: MpmNetwork.NetworkError) {
        Logger
            .withTag("RemSetEngineV2")
            .debug("subscribeClimateStatus onClose: $status")
    }
}
