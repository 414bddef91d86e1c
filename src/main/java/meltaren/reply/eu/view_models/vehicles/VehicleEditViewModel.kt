/*
 * Loads a vehicle by VIN, holds the user's pending name and color edits, and saves them back
 * through the repository. fetchVehicleByVin must finish with a non-null vehicle before
 * updateVehicle runs, because updateVehicle reads the lateinit __vehicle and throws if it was
 * never set. The value stored by setVin is used as the vehicle's new name, not as a lookup key.
 * Unset edits fall back to the loaded vehicle's own values.
 */
package meltaren.reply.eu.view_models.vehicles

import androidx.lifecycle.LiveData
import androidx.lifecycle.b0_2
import com.dorvera.easyway.R
import app.dialogs.MessageDialog
import kotlinx.coroutines.launch
import app.model.Vehicle
import app.repository.VehicleRepository
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.Colors
import meltaren.reply.help.utils.LoadingViewManager as EventLogger
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.view_models.MainViewModel

class VehicleEditViewModel : BaseViewModel() {

    /**
     * Assigned only when a fetch returns a vehicle, so a null fetch leaves any earlier vehicle in
     * place.
     */
    private lateinit var __vehicle: Vehicle

    private var vin: String? = null
    private var selectedColor: Colors? = null

    private val repository: VehicleRepository = VehicleRepository
    private val logger = EventLogger.forViewModel(MainViewModel::class.java)
    private val updateTag = EventLogger.LoadingEvent.VehicleEditing

    private val vehicleLiveData = b0_2<Vehicle?>()
    fun getVehicleLiveData(): LiveData<Vehicle?> = vehicleLiveData

    private val colorLiveData = b0_2<Colors?>()
    fun getColorLiveData(): LiveData<Colors?> = colorLiveData

    private val successLiveData = b0_2<Boolean?>()
    fun getSuccessLiveData(): LiveData<Boolean?> = successLiveData

    /**
     * Closes updateTag in case the view model is cleared while an update is still open.
     */
    override fun onCleared() {
        super.onCleared()
        logger.finishEvent(updateTag)
    }

    /**
     * A null result still reaches both observers, so a missing vehicle clears the shown vehicle
     * and color.
     */
    fun fetchVehicleByVin(vin: String) = scope.launch {
        val vehicle = repository.getVehicleByVin(vin)
        vehicle?.let {
            this@VehicleEditViewModel.__vehicle = it
        }
        vehicleLiveData.l(vehicle)
        colorLiveData.l(vehicle?.color)
    }

    fun setVin(vin: String?) {
        this.vin = vin
    }

    fun getVin(): String? {
        return vin
    }

    /**
     * Example: with no selected color and a stored vin of "My bike", the copy keeps the old color
     * and gets the name "My bike". Online-paired vehicles are posted; others are updated locally.
     */
    fun updateVehicle() = scope.launch {
        logger.startEvent(updateTag)
        try {
            val updatedVehicleColor = getSelectedColor() ?: __vehicle.color
            val updatedVehicleName = getVin() ?: __vehicle.name
            val updatedVehicle = __vehicle.copy(color = updatedVehicleColor, name = updatedVehicleName)

            if (__vehicle.isFromOnlinePairing) {
                val isCompleted = repository.postVehicle(updatedVehicle)
                // On a failed post, success is reported only from the dialog's listener, and
                // return@launch skips the success below while finally still closes the event.
                if (!isCompleted) {
                    val dialog = MessageDialog.newInstance(R.string.error, R.string.edit_not_completed_desc, R.string.cancel)
                        .setListener { successLiveData.l(true) }
                    dialog.isCancelable = false
                    showDialogFragment(dialog, "VEHICLE_EDIT_ERROR")
                    return@launch
                } else {
                    SUPApplication.instance.vehicleRepositoryV2.addApp(updatedVehicle)
                }
            } else {
                repository.updateVehicle(updatedVehicle)
            }

            successLiveData.l(true)
        } finally {
            logger.finishEvent(updateTag)
        }
    }

    /**
     * Stores the color that updateVehicle prefers over the loaded one; null makes the save keep
     * the loaded color.
     */
    fun setSelectedColor(color: Colors?) {
        selectedColor = color
        colorLiveData.l(color)
    }

    fun getSelectedColor(): Colors? {
        return selectedColor
    }
}
