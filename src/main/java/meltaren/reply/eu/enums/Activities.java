/*
 * Plain list of screen identifiers, with no fields or methods.
 */
package meltaren.reply.eu.enums;

public enum Activities {
    MAIN,
    APP_WIZARD,
    LOGIN,
    TC,
    ABOUT,
    HVAC_ANIMATION,
    WELCOME,
    REGISTRATION
}
