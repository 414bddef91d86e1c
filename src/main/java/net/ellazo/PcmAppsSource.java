/*
 * Streams PCM apps status updates as a Kotlin flow for collectors.
 */
package net.ellazo;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.vei.PcmAppsStatus;

public interface PcmAppsSource {
    Flow<PcmAppsStatus> observePcmAppsStatus();
}
