/*
 * States of an update: idle, decryption, extraction, installation, or error.
 */
package meltaren.reply.eu.enums.pbu;

public enum UpdateStatus {
    IDLE,
    DECRYPTION_STARTED,
    EXTRACTION_STARTED,
    INSTALLATION_STARTED,
    ERROR
}
