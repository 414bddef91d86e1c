/*
 * Records a VehicleAccount each time the current vehicle changes. init registers a forever
 * observer on the current-vehicle LiveData, and stopObserving removes that same observer instance.
 * For each non-null vehicle, a coroutine is launched in the given application scope to look up the
 * user email. Only when vin, name and email are all non-null does it save the account through the
 * ItemSubmitter and write a log line. Repeated changes to the same vehicle save again, each time
 * with a new timestamp.
 */
package zalritro.data

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.i1_2
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.model.Vehicle
import app.model.VehicleAccount
import app.repository.UserRepository
import app.repository.VehicleRepository
import app.repository2.ItemSubmitter

class ZalritroDataManager(
    private val applicationScope: CoroutineScope,
    private val zalritroDataRepository: ItemSubmitter,
) : ZalritroDataStopper {
    /**
     * Kept in a field so the identical instance is passed to observeForever and to removeObserver,
     * because a fresh lambda would never match and so would never be removed.
     */
    private val currentVehicleObserver = Observer { vehicle: Vehicle? ->
        onVehicleChanged(vehicle)
    }

    /** Starts saving the account of each vehicle that becomes the current one. */
    fun init() {
        // observeForever has no lifecycle owner, so updates keep arriving until stopObserving is
        // called.
        VehicleRepository.observeCurrentVehicle().observeForever(currentVehicleObserver)
    }

    override fun stopObserving() {
        VehicleRepository.observeCurrentVehicle().removeObserver(currentVehicleObserver)
    }

    private fun onVehicleChanged(vehicle: Vehicle?) {
        if (vehicle != null) {
            applicationScope.launch(i1_2.b()) {
                // Any exception from the email lookup becomes null, which skips the save instead
                // of failing the coroutine.
                val email = try {
                    UserRepository.getUserEmail()
                } catch (e: Exception) {
                    null
                }

                Triple(vehicle.vin, vehicle.name, email).let { (vin, alias, userEmail) ->
                    if (vin != null && alias != null && userEmail != null) {
                        // timestamp derived from the current time in milliseconds
                        val timeStamp =
                            System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeSeconds

                        // timeStamp holds whole seconds, so a clock reading of 1,234,567 ms is
                        // stored as 1234, with the fraction dropped.
                        zalritroDataRepository.saveItem(
                            VehicleAccount(
                                userEmail,
                                vin,
                                alias,
                                timeStamp

                            )
                        )

                        // Runs only after saveItem, and only on the path where all three values
                        // were present.
                        uj.a_2.g("zalritro").a(
                            "data saved into db: email=%s, vin=%s, alias=%s, timestamp=%s",
                            userEmail,vin,alias,timeStamp,
                        )
                    }
                }
            }
        }
    }

}
