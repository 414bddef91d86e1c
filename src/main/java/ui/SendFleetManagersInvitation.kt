/*
 * Sends the given email list to updateVehicleAssociation, together with the active app's vin and
 * the current user's email, and reports the outcome as action states. Inside the flow block, the
 * app and user are looked up before the update. The completed state (not loading, no error) is
 * emitted only after the update returns.
 */
package ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usecases.ActionState
import usecases.ActionStateHolder
import app.repository2.PcmAppsRepository
import app.repository2.FidelityProgramStore as UserRepository

class SendFleetManagersInvitation(
    private val userRepo: UserRepository,
    private val vehicleRepo: PcmAppsRepository
): ActionStateHolder {

    // Starts in a loading state; a failure of the flow becomes an error state
    override fun loadActions(emails: List<String>): Flow<ActionState> = withFallback(SendFleetManagersInvitationState(isLoading = true), {
        SendFleetManagersInvitationState(isLoading = false, error = it)
    }) {
        flow {
            // If either lookup is null, it throws before any update is made, so the emitted state
            // is the error one.
            val vehicle = vehicleRepo.getActiveApp() ?: throw Exception("SendFleetManagersInvitationUC cannot be invoked, currentVehicle is null")
            val user= userRepo.getCurrentConnectionInfo() ?: throw Exception("SendFleetManagersInvitationUC cannot be invoked, currentUser is null")
            userRepo.updateVehicleAssociation(vehicle.vin, user.email, emails)
            emit(SendFleetManagersInvitationState(isLoading = false, error = null))
        }
    }
}
