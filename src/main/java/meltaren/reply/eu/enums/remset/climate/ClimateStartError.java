package meltaren.reply.eu.enums.remset.climate;

/**
 * Events of climate failed procedure.
 */
public enum ClimateStartError {
    /**
     * NoError is the first constant, so its ordinal is zero; inserting a constant before it shifts
     * every ordinal.
     */
    NoError,
    UnableToWakeUp,
    WrongVMUFeedback,
    WrongBCMFeedback,
    /**
     * Occurs if soc (state of charge) is below a threshold.
     */
    SocBelowThreshold,
    /**
     * Occurs if battery current is below a threshold.
     */
    LowBatteryCurrent
}
