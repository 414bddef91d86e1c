/*
 * Builds the JSON body for updating a user's profile, serialized by a generated Moshi adapter
 * under capitalized keys. The companion factory copies profile fields from a User, takes the GDPR
 * version from the shared form cache and turns each stored policy choice into the request's choice
 * type.
 */
package meltaren.reply.eu.network.models

import app.model.User
import app.network.NetworkManager
import app.repository.GdprFormCache
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import meltaren.reply.eu.data_storage.entity.PolicyChoiceEntity

/**
 * Every property except appName must be passed; appName falls back to NetworkManager.tag, and only
 * the three Gdpr string fields accept null.
 */
@JsonClass(generateAdapter = true)
data class PutUserInfoRequest(
    @Json(name = "CompanyName") val company: String,
    @Json(name = "Country") val country: String,
    @Json(name = "GdprApp") val gdprApp: String?,
    @Json(name = "GdprAppModule") val gdprAppModule: String?,
    @Json(name = "GdprPolicies") val gdprPolicies: List<PolicyChoice>,
    @Json(name = "GdprVersion") val gdprVersion: String?,
    @Json(name = "Language") val language: String,
    @Json(name = "Name") val name: String,
    @Json(name = "NewGdprPolicies") val newGdprPolicies: Boolean,
    @Json(name = "Phone") val phone: String,
    @Json(name = "Surname") val surname: String,
    @Json(name = "AppName") val appName: String = NetworkManager.tag,
) {
    companion object {
        /**
         * Fixed strings fill the app and module fields and newGdprPolicies is always true;
         * policies keep user.policyChoice order, so an empty list sends an empty array.
         */
        fun fromUserEntity(user: User): PutUserInfoRequest {
            return PutUserInfoRequest(
                name = user.name,
                surname = user.surname,
                country = user.countryCode,
                phone = user.phoneNumber,
                company = user.companyName,
                language = user.language,
                gdprVersion = GdprFormCache.instance.version,
                gdprApp = "MA - Daily Business UP",
                gdprAppModule = "NEW USER REGISTRATION",
                gdprPolicies = user.policyChoice.map { entity: PolicyChoiceEntity ->
                    PolicyChoice(
                        id = entity.choiceId,
                        accepted = entity.accepted
                    )
                },
                newGdprPolicies = true
            )
        }
    }
}
