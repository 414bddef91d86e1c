/*
 * Moshi model of a name, a colour number and a connection timestamp. The companion creates one
 * adapter from NetworkManager's Moshi instance, and toJsonString reuses it; emptyObject builds a
 * logged placeholder.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import logging.Logger
import app.network.NetworkManager
import meltaren.reply.eu.enums.Colors

@JsonClass(generateAdapter = true)
data class ContextInfo(
    val name: String,
    val color: Int,
    val connectionTs: Long // connection timestamp...
) {

    companion object {
        private val moshi = NetworkManager.moshi
        val adapter: JsonAdapter<ContextInfo> = moshi.adapter(ContextInfo::class.java)

        /**
         * Returns a marker name, a Colors ordinal as the colour and timestamp 0, and logs each new
         * instance.
         */
        fun emptyObject(): ContextInfo {
            return ContextInfo(
                name = "< MISSING_VALUE >",
                color = Colors.random.ordinal,
                connectionTs = 0
            ).also {
                Logger.i("emptyObject invoked!: $it")
            }
        }
    }
    fun toJsonString(): String {
        return adapter.toJson(this)
    }
}
