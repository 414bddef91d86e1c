/*
 * Holds an update status result; status maps the raw result string to UpdateStatus on every read,
 * and a shared Moshi adapter handles JSON.
 */
package meltaren.reply.eu.models.pbu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

import meltaren.reply.eu.enums.pbu.UpdateStatus
import meltaren.reply.help.utils.JsonAdapters

import logging.Logger

@JsonClass(generateAdapter = true)
data class PbuStatus (
    val result: String,
    val description: String?
){
    /**
     * An unknown result string is logged and read as ERROR, the same state empty() builds.
     */
    val status: UpdateStatus
        get() = try{
            UpdateStatus.valueOf(result)
        }catch (ex: IllegalArgumentException){
            Logger.e(ex)
            UpdateStatus.ERROR
        }

    companion object{
        val adapter: JsonAdapter<PbuStatus> = JsonAdapters.INSTANCE.moshi.adapter(PbuStatus::class.java)
        fun empty() = PbuStatus(UpdateStatus.ERROR.name, null)
    }
}
