package app.repository3

import app.dormelin.DseEngine
import app.repository2.DseScoreSource
import kotlinx.coroutines.flow.Flow
import net.ellazo.DseSource
import net.ellazo.VehicleSource
import meltaren.reply.eu.models.dse.DseScores

class DseRepository(
    private val dsePcmSource: DseSource,
    private val vehicleLocalSource: VehicleSource
) : DseScoreSource {

    override fun getDseScores(): Flow<DseScores> = vehicleLocalSource.observeLastTrip()

    override fun getLatestDseScores(): Flow<DseScores> = dsePcmSource.observeDseScores()

    /**
     * Only the third element of the last trip, its JSON, is used: it is stored as the current
     * vehicle's last trip; when it is null the stored trip is left unchanged.
     */
    override suspend fun refreshDseScores() {
        val lastTrip = DseEngine.getLastTrip()
        val tripId = lastTrip.third
        if (tripId != null) {
            vehicleLocalSource.setActiveVehicle(tripId)
        }
    }

}
