/*
 * Plain outcomes of a configuration: not reconnected, not available, or success.
 */
package meltaren.reply.eu.enums;

public enum ConfigureAPResult {
    NOT_RECONNECTED,
    NOT_AVAILABLE,
    SUCCESS
}
