/*
 * Moshi model with a single ready flag that is nullable, so a JSON null is accepted.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PcmBundleDownloadStep2(val ready: Boolean?)
