/*
 * Exposes RequestDefaults' default headers as a map, read again on every access.
 */
package app.di

import app.dormelin.RequestDefaults

/** The default headers that the vehicle engines send with each gateway request, as RequestDefaults gives them. */
object EngineHeaders : RequestDefaults() {
    val headers: Map<String, String> get() = defaultHeaders
}
