package meltaren.reply.eu.models.bem;

/**
 * This is a read-only view of two status flags, and implementations decide how each one is
 * derived.
 */
public interface BaseStatus {
    boolean isEngineON();

    boolean isBatteryOK();
}
