package meltaren.reply.eu.enums.vei;

/**
 * NoError is first, so its ordinal is zero; append new errors at the end to keep existing ordinals
 * stable.
 */
public enum DriverCardError {
    /**
     * No errors has occurred
     */
    NoError,
    GenericError,
    VehicleNotSafe,
    /**
     * Occurs if Driver Card could not be found
     */
    DriverCardNotFound,
    /**
     * Occurs if operator or driver does not accept operation
     */
    AcceptanceTimeout,
    /**
     * Occurs if procedure has already started
     */
    ProcedureAlreadyStarted,
    MissingConsent
}
