/*
 * Binary switch value with exactly two constants, ON and OFF.
 */
package meltaren.reply.eu.factory_engines.model.remset;

public enum Command {
    ON,
    OFF;
}
