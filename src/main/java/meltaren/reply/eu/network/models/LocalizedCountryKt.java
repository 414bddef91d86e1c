/*
 * Declares an empty final class with no fields or methods in this package.
 */
package meltaren.reply.eu.network.models;

public final class LocalizedCountryKt {
}
