/*
 * Builds one state from the active app's email list and the current user's email, under
 * withFallback with a loading state and an error state. A missing app or user throws before
 * anything is emitted.
 */
package ui

import kotlinx.coroutines.flow.flow
import app.repository2.FidelityProgramStore
import app.repository2.PcmAppsRepository
import usecases.ListStateHolder
import usecases.ProfileState

class GetFleetManagersEmailsUC(
    private val userRepo: FidelityProgramStore,
    private val vehicleRepo: PcmAppsRepository,
) : ListStateHolder {
    override fun observeStates() = withFallback(
        GetFleetManagersEmailsState(isLoading = true),
        { e -> GetFleetManagersEmailsState(error = e) },
    ) {
        flow<ProfileState> {
            val vehicle = vehicleRepo.getActiveApp()
                ?: throw Exception(
                    "GetFleetManagersEmailsUC cannot be invoked, currentVehicle is null"
                )
            // Needs the vin, so it runs after the app check and before the user check.
            val emails = userRepo.getVehicleCapabilities(vehicle.vin)

            val user = userRepo.getCurrentConnectionInfo()
                ?: throw Exception(
                    "GetFleetManagersEmailsUC cannot be invoked, currentUser is null"
                )

            emit(
                GetFleetManagersEmailsState(
                    emails = emails,
                    myEmail = user.email,
                    amongThem = emails.contains(user.email),
                )
            )
        }
    }
}
