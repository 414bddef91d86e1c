/*
 * Routes fidelity and vehicle-connection calls to three sources: a locally stored fidelity status
 * and card, a remote fleet API and a settings store. The stored card, a User, is the shared state.
 * getConnectionInfoFlow observes it, and getSelectedVehicleVin derives the driver ID from it.
 * removeVehicle rewrites it, and getCurrentConnection merges it into the remote profile. Most
 * methods are single delegations with no extra logic.
 */
package app.repository3

import app.model.User
import app.repository2.FidelityProgramStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import net.ellazo.FidelityStatusRepository
import net.ellazo.FleetApi
import net.ellazo.SettingsRepository
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import meltaren.reply.eu.models.vehicle_connection.UserAssociatedVehicle

/**
 * Repository implementation consolidating fidelity and fleet operations.
 */
class UserRepositoryV2(
    private val userLocalSource: FidelityStatusRepository,
    private val userRemoteSource: FleetApi,
    private val userPrefsSource: SettingsRepository
) : FidelityProgramStore {

    override suspend fun saveFidelityStatus(status: FidelityProgramStatus) {
        userLocalSource.saveFidelityStatus(status)
    }

    override suspend fun loadFidelityStatus(): FidelityProgramStatus? {
        return userLocalSource.fetchFidelityStatus()
    }

    override suspend fun clearFidelityStatus() {
        userRemoteSource.refreshSession()
    }

    /**
     * Stored in the push-enabled setting, which getFidelityEnabledFlow observes;
     * setFidelityAccepted likewise writes the email-enabled setting that getFidelityAcceptedFlow
     * reads.
     */
    override suspend fun setFidelityEnabled(enabled: Boolean) {
        userPrefsSource.setPushEnabled(enabled)
    }

    override suspend fun setFidelityAccepted(accepted: Boolean) {
        userPrefsSource.setEmailEnabled(accepted)
    }

    override suspend fun fetchUserAssociatedVehicle(): Result<UserAssociatedVehicle> {
        return userRemoteSource.fetchAssociatedVehicle()
    }

    /**
     * Maps a missing card or an empty driver ID to null and suppresses repeats: cards with driver
     * IDs "", "A1", "A1" emit null, then "A1" once.
     */
    override fun getSelectedVehicleVin(): Flow<String?> {
        return getConnectionInfoFlow()
            .map { connection -> connection?.driverID?.takeIf { it.isNotEmpty() } }
            .distinctUntilChanged()
    }

    override suspend fun clearSelectedVehicle() {
        userPrefsSource.refreshSettings()
    }

    override suspend fun updateVehicleAssociation(vin: String, userType: String, managers: List<String>) {
        userRemoteSource.assignFleetManagers(vin, userType, managers)
    }

    override suspend fun getCurrentConnection(): User? {
        val current = getCurrentConnectionInfo()
        val profile = userRemoteSource.fetchActiveProfile()
        // The local card is read before the remote profile. When a card is stored, its access
        // token and driver ID override the remote values. Otherwise the remote profile is returned
        // unchanged.
        return if (current != null) {
            profile.copy(
                accessToken = current.accessToken,
                driverID = current.driverID
            )
        } else {
            profile
        }
    }

    override suspend fun getCurrentConnectionInfo(): User? {
        return userLocalSource.fetchFidelityCard()
    }

    /**
     * Returns only the email of each fleet manager listed for the VIN, in the order the API
     * returns them.
     */
    override suspend fun getVehicleCapabilities(vin: String): List<String> {
        return userRemoteSource.fetchFleetManagers(vin)
            .map { it.email }
    }

    override suspend fun removeVehicle(vin: String) {
        val current = userLocalSource.fetchFidelityCard()
        // Without a stored card nothing is saved; otherwise the card is rewritten with the given
        // VIN as its driver ID.
        if (current != null) {
            userLocalSource.saveFidelityCard(
                current.copy(
                    driverID = vin
                )
            )
        }
    }

    override fun getConnectionInfoFlow(): Flow<User?> {
        return userLocalSource.observeFidelityCard()
    }

    override fun getFidelityEnabledFlow(): Flow<Boolean> {
        return userPrefsSource.observePushEnabled()
    }

    override fun getFidelityAcceptedFlow(): Flow<Boolean> {
        return userPrefsSource.observeEmailEnabled()
    }

    override fun getFidelityStatusFlow(): Flow<FidelityProgramStatus?> {
        return userLocalSource.observeFidelityStatus()
    }
}
