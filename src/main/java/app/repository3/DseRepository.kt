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
     * Only the third element of the last trip is used; when it is null the active vehicle is left
     * unchanged.
     */
    override suspend fun refreshDseScores() {
        val lastTrip = DseEngine.getLastTrip()
        val tripId = lastTrip.third
        if (tripId != null) {
            vehicleLocalSource.setActiveVehicle(tripId)
        }
    }

}
