/*
 * Pairs a vin with a bundle's id, name and size as a Long.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastPcmBundle(val vin: String, val bundleId: String, val size: Long,
                         val bundleName: String)
