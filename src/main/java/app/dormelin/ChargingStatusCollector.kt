/*
 * Parses each raw charging-status message from MpmNetwork into a ChargingStatus and sends it into
 * the callbackFlow's producer channel. RemSetEngineV2 creates one per subscription and supplies
 * the Gson instance.
 */
package app.dormelin

import logging.Logger
import app.mapping.ChargingStatusMapperKt.toChargingStatus
import kotlinx.coroutines.channels.ProducerScope
import meltaren.reply.eu.factory_engines.model.remset.charging.ChargingStatusResponseBody
import meltaren.reply.eu.models.charging.ChargingStatus

internal class ChargingStatusCollector(
    private val engine: RemSetEngineV2,
    private val collector: ProducerScope<ChargingStatus?>,
) : suspend (Boolean, ByteArray) -> Unit {

    override suspend fun invoke(
        success: Boolean,
        bytes: ByteArray,
    ) {
        val payload = bytes.toString(Charsets.UTF_8)
        // A failed or empty message is dropped, so the flow emits nothing for it.
        if (success && payload.isNotEmpty()) {
            val dto = try {
                engine.gson.fromJson(payload, ChargingStatusResponseBody::class.java)
            } catch (e: Exception) {
                Logger.withTag("RemSetEngineV2").error(e)
                null
            }
            // A parse error is logged and skipped without closing the flow.
            if (dto == null) return
            collector.trySend(toChargingStatus(dto))
        }
    }
}
