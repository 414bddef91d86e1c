/*
 * Declares a single no-argument callback, onRefreshRequested, for objects that react to a refresh
 * request.
 */
package meltaren.reply.eu.view_models;

public interface RefreshListener {
    void onRefreshRequested();
}
