/*
 * Declares an empty final class with no members or behaviour.
 */
package meltaren.reply.eu.network.models;

public final class ChangePasswordResponsektKt {}
