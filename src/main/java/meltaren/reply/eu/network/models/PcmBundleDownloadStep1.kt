/*
 * Moshi model with a nullable operationId, read from the JSON key of the same name.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PcmBundleDownloadStep1(val operationId: String?)
