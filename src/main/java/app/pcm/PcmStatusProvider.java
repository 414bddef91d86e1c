package app.pcm;

import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus;

import kotlinx.coroutines.flow.m0_2;

/**
 * Exposes the PCM status as a flow that observers collect.
 */
public interface PcmStatusProvider {
    m0_2<PcmStatus> getPcmStatusFlow();
}
