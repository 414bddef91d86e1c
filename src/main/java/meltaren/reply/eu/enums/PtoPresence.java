package meltaren.reply.eu.enums;

/**
 * Three-way presence flag: available, not available, or unknown.
 */
public enum PtoPresence {
    Available,
    NotAvailable,
    Unknown
}
