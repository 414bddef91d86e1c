/*
 * States of a ras session, from RTE setup and access-code generation through the active, dealer
 * and error states.
 */
package meltaren.reply.eu.enums.ras;

public enum SessionStatus {
    ERROR,
    INIT_RTE,
    ACCEPT_DISCLAIMER,
    START_PROGRESSION,
    CHECK_INITIAL_CONDITION,
    REQUESTING_ACCESS_CODE,
    GENERATED_CODE,
    SESSION_ACTIVE,
    ACCEPT_DEALER,
    DEALER_DOWN,
    PROCESS_EXCEPTION,
    INIT_RAS_APP
}
