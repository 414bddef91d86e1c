/*
 * Says whether data comes from the Pcm or from the backend.
 */
package meltaren.reply.eu.enums.remote_vehicle;

public enum DataSourceType {
    Pcm,
    Backend
}
