/*
 * Parses each raw climate-status message from MpmNetwork into a ClimateStatus and sends it into
 * the callbackFlow's producer channel. RemSetEngineV2 creates one per subscription and supplies
 * the Gson instance.
 */
package app.dormelin

import logging.Logger
import app.mapping.ClimateStatusMapperKt.toClimateStatus
import kotlinx.coroutines.channels.ProducerScope
import meltaren.reply.eu.factory_engines.model.remset.climate.ClimateStatusResponseBody
import meltaren.reply.eu.models.climate.ClimateStatus

internal class ClimateStatusCollector(
    private val engine: RemSetEngineV2,
    private val collector: ProducerScope<ClimateStatus?>,
) : suspend (Boolean, ByteArray) -> Unit {

    override suspend fun invoke(
        success: Boolean,
        bytes: ByteArray,
    ) {
        val payload = bytes.toString(Charsets.UTF_8)
        // A failed or empty message is dropped, so the flow emits nothing for it.
        if (success && payload.isNotEmpty()) {
            val dto = try {
                engine.gson.fromJson(payload, ClimateStatusResponseBody::class.java)
            } catch (e: Exception) {
                Logger.withTag("RemSetEngineV2").error(e)
                null
            }
            // A parse error is logged and skipped without closing the flow.
            if (dto == null) return
            collector.trySend(toClimateStatus(dto))
        }
    }
}
