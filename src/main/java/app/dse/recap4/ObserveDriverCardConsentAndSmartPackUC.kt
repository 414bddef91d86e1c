/*
 * Turns the vehicle apps status stream into consent and smart-pack flags, one state per status
 * emission. withFallback wraps it with a loading initial state and an error state.
 */
package app.dse.recap4

import app.repository2.PcmAppsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import meltaren.reply.eu.enums.vei.DseServiceConfigType

class ObserveDriverCardConsentAndSmartPackUC(
    private val vehicleRepo: PcmAppsRepository,
) : app.dse.recap4.api.ConsentAndSmartPackUseCase {
    override fun observe(): Flow<app.dse.recap4.api.ConsentAndSmartPackState> {
        return withFallback(
            initial = ObserveDriverCardConsentAndSmartPackState(isLoading = true),
            onError = { e -> ObserveDriverCardConsentAndSmartPackState(error = e) },
        ) {
            vehicleRepo.getPcmAppsStatusFlow().map { state ->
                val driverCard = state.vehicleApp.driverCard
                // A null dse entry gives smartPackActive false, and any config type other than
                // NoTransmission gives true.
                val dse = state.dse
                ObserveDriverCardConsentAndSmartPackState(
                    driverCardConsent = driverCard != null && driverCard.consent,
                    // The smart pack counts as active unless the DSE service transmits nothing
                    smartPackActive = dse != null && dse.configType != DseServiceConfigType.NoTransmission,
                    isLoading = false,
                    error = null
                )
            }
        }
    }
}
