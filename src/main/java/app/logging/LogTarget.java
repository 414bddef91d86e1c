/*
 * Destinations selectable through LogSettings.setTarget; NONE is the initial one.
 */
package app.logging;

public enum LogTarget {
    LOGCAT,
    FILE,
    NONE
}
