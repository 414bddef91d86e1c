/*
 * Holds a paired vehicle whose authInfo and contextInfo arrive as JSON text nested inside the
 * outer JSON. The transient typed properties decode that text on every read, using adapters shared
 * in the companion object. Every write encodes the value back into the raw string. This keeps
 * _authInfo and _contextInfo the only state Moshi serializes.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PairedVin(@Json(name = "VIN") val vin: String,
                     @Json(name = "authInfo") var _authInfo: String,
                     @Json(name = "contextInfo") var _contextInfo: String,
                     @Json(name = "fuelType") val fuelType: String?) {

    /**
     * @see AuthInfo
     */
    // Always re-parsed from the raw JSON string; setting it also updates the raw string.
    @Transient
    var authInfo: AuthInfo = authtInfoAdapter.fromJson(_authInfo) ?: AuthInfo.emptyObject()
        get() = authtInfoAdapter.fromJson(_authInfo) ?: AuthInfo.emptyObject()
        set(value) {
            // The raw string is updated before anything else, so the next read decodes the value
            // just set. The backing field is written but never read.
            _authInfo = value.toJsonString()
            field = value
        }

    /**
     * Works like authInfo: reads decode _contextInfo and writes re-encode into it.
     */
    @Transient
    var contextInfo: ContextInfo = contextInfoAdapter.fromJson(_contextInfo) ?: ContextInfo.emptyObject()
        get() = contextInfoAdapter.fromJson(_contextInfo) ?: ContextInfo.emptyObject()
        set(value) {
            _contextInfo = value.toJsonString()
            field = value
        }

    companion object {
        private val contextInfoAdapter: JsonAdapter<ContextInfo> = ContextInfo.adapter
        private val authtInfoAdapter: JsonAdapter<AuthInfo> = AuthInfo.adapter
    }
}
