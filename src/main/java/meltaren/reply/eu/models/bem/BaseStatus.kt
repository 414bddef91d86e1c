/*
 * Exposes the engine and battery state as two booleans for callers that need only those.
 */
package meltaren.reply.eu.models.bem

/**
 * This is a read-only view of two status flags, and implementations decide how each one is
 * derived.
 */
interface BaseStatus {
    val isEngineON: Boolean

    val isBatteryOK: Boolean
}
