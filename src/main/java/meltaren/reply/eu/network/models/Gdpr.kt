/*
 * Holds version, app and module strings plus PolicyChoice entries, with gdprId nullable and
 * defaulting to null.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Gdpr(val gdprVersion: String, val gdprApp: String,
                val gdprAppModule: String, val gdprPolicies: List<PolicyChoice>,
                val gdprId: String? = null) {
}
