/*
 * Bridges the EcgConnectionStatus observable to a Kotlin StateFlow. The constructor registers the
 * new instance as an observer, and each PcmStatus that arrives in a notification becomes the
 * flow's new value. Collectors of getPcmStatusFlow see null until the first status arrives.
 */
package app.middleware;

import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus;
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus;

import java.util.Observable;
import java.util.Observer;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

import app.pcm.PcmStatusProvider;
import rb.n_2;

public final class PcmStatusObserver implements PcmStatusProvider, Observer {
    private final MutableStateFlow<PcmStatus> pcmStatusFlow;

    public PcmStatusObserver() {
        MutableStateFlow<PcmStatus> statusFlow = StateFlowKt.MutableStateFlow(null);
        this.pcmStatusFlow = statusFlow;
        EcgConnectionStatus.INSTANCE.addObserver(this);
    }

    @Override
    public StateFlow<PcmStatus> getPcmStatusFlow() {
        return this.pcmStatusFlow;
    }

    @Override // java.util.Observer
    public void update(Observable o, Object arg) {
        // A null or non-PcmStatus arg fails the instanceof test, so that notification is dropped.
        if (n_2.c(o, EcgConnectionStatus.INSTANCE) && (arg instanceof PcmStatus)) {
            // StateFlow skips a value equal to the current one, so a repeated identical status
            // emits nothing.
            this.pcmStatusFlow.setValue((PcmStatus) arg);
        }
    }
}
