/*
 * Moshi model for one bundle tied to a vin. All four properties are non-nullable.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PcmBundlesVM(val vin: String, val bundleId: String, val size: Int, val bundleName: String)
