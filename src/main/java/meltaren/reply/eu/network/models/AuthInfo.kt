/*
 * Holds credentials with an expiry timestamp and turns them into JSON through one adapter built
 * from NetworkManager's shared Moshi instance.
 */
package meltaren.reply.eu.network.models

import app.network.NetworkManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import logging.Logger

@JsonClass(generateAdapter = true)
data class AuthInfo(
    val ssid: String?,
    val password: String?,
    val expirationTs: Long,
) {

    fun toJsonString(): String = adapter.toJson(this)

    companion object {
        private val moshi = NetworkManager.moshi
        val adapter: JsonAdapter<AuthInfo> = moshi.adapter(AuthInfo::class.java)

        // Builds a placeholder with null credentials and zero expiry, and logs it on every call.
        fun emptyObject(): AuthInfo {
            val authInfo = AuthInfo(null, null, 0)
            Logger.i("emptyObject invoked!: $authInfo")
            return authInfo
        }

    }

}
