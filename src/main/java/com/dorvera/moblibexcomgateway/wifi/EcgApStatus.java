/*
 * Holds one process-wide on/off flag in a static field and sends each real change to
 * java.util.Observable observers, passing the new value as a Boolean.
 */
package com.dorvera.moblibexcomgateway.wifi;

import androidx.annotation.Keep;

import java.util.Observable;

@Keep
public final class EcgApStatus extends Observable {
    public static final EcgApStatus INSTANCE = new EcgApStatus();

    private static boolean isEnabled;

    private EcgApStatus() {
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public final void setEnabled(boolean isEnabled) {
        if (isEnabled == EcgApStatus.isEnabled) {
            return;
        }
        WifiLogger.Companion.debug("from " + EcgApStatus.isEnabled + " to " + isEnabled, "EcgApStatus");
        EcgApStatus.isEnabled = isEnabled;
        // Without setChanged, notifyObservers sends nothing; equal values return earlier, so
        // observers see only real flips.
        setChanged();
        notifyObservers(Boolean.valueOf(isEnabled));
    }
}
