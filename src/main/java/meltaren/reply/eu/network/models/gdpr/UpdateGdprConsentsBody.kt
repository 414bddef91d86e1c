/*
 * Moshi request body that sends the user's GDPR choices for an app module, language and form
 * version, with one entry per policy.
 */
package meltaren.reply.eu.network.models.gdpr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateGdprConsentsBody(
        val app: String,
        val appModule: String,
        val version: String,
        val lang: String,
        val policies: List<UpdateGdprConsentsPolicy>
) {

        @JsonClass(generateAdapter = true)
        data class UpdateGdprConsentsPolicy(
                val id: Int,
                val type: String,
                val name: String,
                val required: Boolean,
                val title: String,
                val description: String,
                val acceptLabel: String,
                val denyLabel: String,
                val accepted: Boolean
        )
}
