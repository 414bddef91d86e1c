package meltaren.reply.eu.enums.fidelity;

/**
 * Access state of the fidelity program for the current user.
 */
public enum FidelityProgramSubscriptionStatus {
    /**
     * Fidelity program is not configured or access information are missing or incorrect
     */
    NotAvailable,

    /**
     * User is not enabled to access fidelity program, because he's not subscribed to it or not the owner of related card.
     */
    NotEligible,

    /**
     * User is enabled to access fidelity program and has accepted privacy policies.
     */
    Signed,

    /**
     * User is enabled to access fidelity program but has not yet accepted privacy policies.
     */
    NotSigned,
}
