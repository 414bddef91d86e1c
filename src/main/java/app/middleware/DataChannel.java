/*
 * Contract for a byte channel: an active flag, incoming data as a flow, sending and cancelling.
 */
package app.middleware;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

public interface DataChannel {
    AtomicBoolean isActiveFlag();

    Flow<byte[]> observeIncomingData();

    void cancel(boolean force);

    void submitData(byte[] data);
}
