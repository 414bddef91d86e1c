/*
 * Result of starting a charge: NoError, or the step that failed (wake-up, activation, inhibition
 * or start).
 */
package meltaren.reply.eu.enums.remset.charging;

public enum ChargingStartError {
    NoError,
    UnableToWakeUp,
    UnableToActivate,
    UnableToInhibit,
    UnableToStart
}
