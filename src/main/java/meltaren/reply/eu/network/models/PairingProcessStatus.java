/*
 * Lists the stages a pairing process can report. Moshi reads and writes each constant by its @Json
 * name, not by its Java identifier, so renaming a constant leaves the JSON unchanged.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.Json;

/**
 * This enum states the status of the pairing process.
 */
public enum PairingProcessStatus {
    @Json(name = "Initiated")
    INITIATED,

    @Json(name = "UnableToSendToDevice")
    UNABLE_TO_SEND_TO_DEVICE,

    @Json(name = "SentToDevice")
    SENT_TO_DEVICE,

    @Json(name = "DeviceReadyToPair")
    DEVICE_READY_TO_PAIR,

    @Json(name = "DeviceNotReadyToPair")
    DEVICE_NOT_READY_TO_PAIR,

    @Json(name = "InterruptedByDevice")
    INTERRUPTED_BY_DEVICE,

    @Json(name = "InterruptedByUser")
    INTERRUPTED_BY_USER,

    @Json(name = "Completed")
    COMPLETED;

}
