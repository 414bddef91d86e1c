package meltaren.reply.eu.enums;

/**
 * Three plain constants, NONE and two letter-named ones, with no data.
 */
public enum ECO {
    NONE,
    A,
    B
}
