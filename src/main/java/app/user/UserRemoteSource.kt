/*
 * Implements FleetApi over NetworkManager's API clients, sending the fixed USER_ID with each
 * request. Each method runs its request through NetworkManager.callApi and maps the four
 * ApiResponse cases to one of four outcomes: a mapped domain value, a plain return, a thrown
 * exception or a Result. The three private accessors read their client from NetworkManager on each
 * call rather than holding it. The methods handle an empty reply differently: some accept it,
 * fetchFleetManagers throws, and fetchAssociatedVehicle returns a failure.
 */
package app.user

import app.model.User
import app.network.NetworkManager
import mapping.AssociatedVehicleMapper.toAssociatedVehicle
import mapping.FleetManagerMapper.toFleetManager
import mapping.toUserEntity
import net.ellazo.FleetApi
import meltaren.reply.eu.models.fleet_manager.FleetManager
import meltaren.reply.eu.models.vehicle_connection.UserAssociatedVehicle
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.acl.FindFleetManagersResponseItem
import meltaren.reply.eu.network.models.acl.SendFleetManagersInvitationReqBody

// Fixed user id sent with every request
private const val USER_ID = "YOUR_USER_ID"

internal class UserRemoteSource : net.ellazo.FleetApi {

    private fun userApi() = NetworkManager.aclApi

    private fun profileApi() = NetworkManager.loggedUserApi

    private fun vehicleApi() = NetworkManager.remoteCommandsApi

    override suspend fun assignFleetManagers(
        vin: String,
        destinationBrand: String,
        options: List<String>,
    ) {
        val body =
            SendFleetManagersInvitationReqBody(
                vin = vin,
                targetUsername = destinationBrand,
                fleetManagerList = options
            )
        // Success and Empty both count as done. Error throws with the server's error body, and
        // Exception rethrows the caught throwable wrapped in a new Exception.
        when (val response = NetworkManager.callApi { userApi().sendFleetManagersInvitation("ewa".uppercase(), USER_ID, body) }) {
            is ApiResponse.Success -> return
            is ApiResponse.Empty -> return
            is ApiResponse.Error -> throw Exception("An error occurred during postFleetManagerInvitation: ${response.errorBody}")
            is ApiResponse.Exception -> throw Exception(response.throwable)
        }
    }

    override suspend fun fetchFleetManagers(vin: String): List<FleetManager> {
        val response = NetworkManager.callApi {
            userApi().getFleetManagers(
                "ewa".uppercase(),
                USER_ID,
                vin
            )
        }

        // An Empty reply throws NoSuchElementException, so callers get either a mapped list or an
        // exception.
        return when (response) {
            is ApiResponse.Success -> response.body.map(::toFleetManager)
            is ApiResponse.Empty -> throw NoSuchElementException()
            is ApiResponse.Error -> throw Exception("An error occurred during getFleetManagersByVin: ${response.errorBody}")
            is ApiResponse.Exception -> throw Exception(response.throwable)
        }
    }

    override suspend fun fetchAssociatedVehicle(): Result<UserAssociatedVehicle> {
        return when (val response = NetworkManager.callApi { vehicleApi().getLastAssociatedVin(USER_ID, "ewa".uppercase()) }) {
            is ApiResponse.Success -> {
                // Only the first element of the returned list is mapped. An empty list and an
                // Empty reply both become NoSuchElementException failures instead of throws.
                response.body.firstOrNull()?.let {
                    Result.success(toAssociatedVehicle(it))
                } ?: Result.failure(NoSuchElementException())
            }
            is ApiResponse.Empty -> Result.failure(NoSuchElementException())
            is ApiResponse.Error -> Result.failure(Exception("An error occurred during getLastAssociatedVin: ${response.errorBody}"))
            is ApiResponse.Exception -> Result.failure(Exception(response.throwable))
        }
    }

    override suspend fun fetchActiveProfile(): User {
        return when (val response = NetworkManager.callApi { profileApi().getUserInfo() }) {
            is ApiResponse.Success -> response.body.toUserEntity()
            is ApiResponse.Error -> {
                // Only a 404 is raised as FleetApi.FleetException carrying the error body. Any
                // other status, and Empty or Exception replies, throw a generic Exception.
                if (response.code == 404) throw FleetApi.FleetException(response.errorBody)
                throw Exception("get user info failed, check network logs!")
            }
            else -> {
                throw Exception("get user info failed, check network logs!")
            }
        }
    }

    override suspend fun refreshSession() {
        // Calls disableUser for USER_ID and ignores the reply body. Success or Empty returns;
        // every other case throws.
        when (NetworkManager.callApi { userApi().disableUser(USER_ID) }) {
            is ApiResponse.Success, is ApiResponse.Empty -> return
            else -> throw Exception("delete account failed, check network logs!")
        }
    }
}
