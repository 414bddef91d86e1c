/*
 * Exposes the current PCM status as an observable state flow.
 */
package app.pcm;

import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus;

import kotlinx.coroutines.flow.StateFlow;

public interface PcmStatusProvider {
    StateFlow<PcmStatus> getPcmStatusFlow();
}
