package net.ellazo;

import kotlinx.coroutines.flow.g_2;

import meltaren.reply.eu.models.vei.PcmAppsStatus;

public interface PcmAppsSource {
    /**
     * Emits PCM app status updates.
     */
    g_2<PcmAppsStatus> observePcmAppsStatus();
}
