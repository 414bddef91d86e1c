/*
 * Keeps process-wide library settings in static fields behind a singleton: a log sink, a brand, a
 * foreground-status source, a production flag and a logging switch. Callers set these before use.
 * isAppInForeground needs addClientStatus to have been called first, and changing the production
 * flag tells EnvironmentManager to react.
 */
package com.dorvera.moblibexcomgateway.wifi;

import androidx.annotation.Keep;

import environment.EnvironmentManager;

@Keep
public final class EcgConfig {
    public static final EcgConfig INSTANCE = new EcgConfig();

    private static WifiLogger.LogSink logger;
    private static PcmBrand pcmBrand;
    private static EcgClientStatus clientStatus;
    private static boolean isForProd;
    /**
     * Logging starts enabled until setAreLogsEnabled(false) is called.
     */
    private static boolean areLogsEnabled = true;

    private EcgConfig() {
    }

    public final void addClientStatus(EcgClientStatus clientStatus) {
        EcgConfig.clientStatus = clientStatus;
    }

    public final boolean getAreLogsEnabled() {
        return areLogsEnabled;
    }

    public final WifiLogger.LogSink getLogger() {
        return logger;
    }

    public final PcmBrand getPcmBrand() {
        return pcmBrand;
    }

    /**
     * Throws IllegalArgumentException when no EcgClientStatus has been registered, so
     * addClientStatus must come first.
     */
    public final boolean isAppInForeground() {
        EcgClientStatus ecgClientStatus = clientStatus;
        if (ecgClientStatus != null) {
            return ecgClientStatus.isAppInForeGround();
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public final synchronized boolean isForProd() {
        return isForProd;
    }

    public final void setAreLogsEnabled(boolean areLogsEnabled) {
        EcgConfig.areLogsEnabled = areLogsEnabled;
    }

    /**
     * Synchronized with isForProd. onEnvironmentChanged runs only when the value actually changes:
     * false to true triggers it, a repeated true does not.
     */
    public final synchronized void setForProd(boolean isForProd) {
        if (isForProd == EcgConfig.isForProd) {
            return;
        }
        EcgConfig.isForProd = isForProd;
        EnvironmentManager.INSTANCE.onEnvironmentChanged();
    }

    public final void setLogger(WifiLogger.LogSink logger) {
        EcgConfig.logger = logger;
    }

    public final void setPcmBrand(PcmBrand pcmBrand) {
        EcgConfig.pcmBrand = pcmBrand;
    }

    @Keep
    public enum PcmBrand {
        EWA,
        EDA,
        EDA_EV,
        EBA
    }

    @Keep
    public interface EcgClientStatus {
        boolean isAppInForeGround();
    }
}
