/*
 * Implements DseApi by fetching the raw scores for a VIN from the wdg API and mapping them with
 * DseRecapMapper.
 */
package datasources.dse

import app.network.NetworkManager
import mapping.DseRecapMapper
import meltaren.reply.eu.models.dse.DseRecapScores
import net.ellazo.DseApi

/** The vehicle's driving-style recap from the wdg back-end; a failed call is returned, not thrown. */
class DseRemoteSource : DseApi {
    override suspend fun fetchDseRecapScores(vin: String): Result<DseRecapScores> =
        runCatching { DseRecapMapper.toDseRecap(NetworkManager.wdgApi.getDseScores(vin)) }
}
