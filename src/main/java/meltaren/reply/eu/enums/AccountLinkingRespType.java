package meltaren.reply.eu.enums;

/**
 * Outcome of an account linking attempt.
 */
public enum AccountLinkingRespType {
    SUCCESS, // Indicates that the account linking was successful
    FAIL // Indicates that the account linking has failed
}
