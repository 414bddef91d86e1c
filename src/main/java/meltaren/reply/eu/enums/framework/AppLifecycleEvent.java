/*
 * Events for the app moving to the foreground or the background.
 */
package meltaren.reply.eu.enums.framework;

public enum AppLifecycleEvent {
	OnForeground,
	OnBackground
}
