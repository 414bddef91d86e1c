/*
 * Two-state value telling whether the app currently has connectivity.
 */
package meltaren.reply.eu.enums.framework;

public enum AppConnectivityState {
	Connected,
	Disconnected
}
