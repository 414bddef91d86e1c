/*
 * Merges the stored bundle list, the update service's current state and the vehicle tied to the
 * connected network's SSID into one sorted list of triples: bundle, that bundle's update state,
 * and whether it belongs to the current vehicle. An Rx connection stream sets the SSID, which
 * switchMap turns into a vehicle lookup, while a coroutine relays the service's state flow into
 * updateState. Any change from the three sources rewrites the VIN-keyed bundleStates map and
 * republishes its values. Downloads pass through a space check and a cost dialog, and deleting a
 * bundle that has a file needs confirmation.
 */
package meltaren.reply.eu.view_models.bundle_update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.dialogs.MessageDialog
import app.model.PcmBundle
import app.model.Vehicle
import app.repository.BundleRepositoryImpl
import app.repository.VehicleRepository
import com.dorvera.easyway.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import logging.Logger
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.services.PcmBundleUpdateService
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.isNull
import meltaren.reply.eu.view_models.BaseViewModel

class BundleUpdateViewModel : BaseViewModel() {

    private val bundleRepository = BundleRepositoryImpl
    private val vehicleRepository = VehicleRepository
    private val bundleList: LiveData<List<PcmBundle>> = bundleRepository.getAllBundles()
    private val updateState = MutableLiveData<PcmBundleUpdateService.UpdateState>()
    /**
     * Latest triple per bundle, keyed by VIN, kept across source events; bundles sharing a VIN
     * collapse into one entry, and only this map's values are ever published.
     */
    private val bundleStates: MutableMap<String, Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>> =
        mutableMapOf()

    private val currentSsid = MutableLiveData<String?>()

    /**
     * A null SSID maps to a LiveData holding null, so the vehicle clears on disconnect; each new
     * SSID swaps in a fresh repository query.
     */
    val currentVehicle: LiveData<Vehicle?> = currentSsid.switchMap { ssid ->
        ssid?.let {
            vehicleRepository.getVehicleLiveBySsid(it)
        } ?: MutableLiveData<Vehicle?>(null)
    }

    private val connectionSubscription: Disposable

    val mergedBundles =
        MediatorLiveData<List<Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>>>()

    init {
        // Emissions are handled on the io scheduler, which is why the SSID is set with postValue
        // instead of setValue.
        connectionSubscription = MpmNetwork.pcmConnection
            .observePcmStatus(fromBehavior = true)
            .observeOn(Schedulers.io())
            .subscribeBy(onNext = { connectionState ->
                if (!connectionState.isConnected) {
                    currentSsid.postValue(null)
                } else {
                    val ssid = connectionState.ssid

                    // A null SSID is still posted, so currentVehicle becomes null just as it does
                    // on disconnect.
                    if (ssid.isNull()) {
                        Logger.warn("Connected but SSID was null")
                    }
                    currentSsid.postValue(ssid)
                }
            })

        // Each source passes its own new value and reads the latest value of the other two; a null
        // or empty published list makes updateBundleStates rebuild the map from scratch.
        mergedBundles.addSource(bundleList) { bundles ->
            Logger.debug("from bundleList -> bundleList: $bundles,    state: ${updateState.value}    vehicle: ${currentVehicle.value}")
            updateBundleStates(mergedBundles.value, bundles, updateState.value, currentVehicle.value)
            publishSortedBundles(mergedBundles)
        }
        mergedBundles.addSource(updateState) { state ->
            Logger.debug("from state -> bundleList: ${bundleList.value},    state: $state    vehicle: ${currentVehicle.value}")
            updateBundleStates(mergedBundles.value, bundleList.value, state, currentVehicle.value)
            publishSortedBundles(mergedBundles)
        }
        mergedBundles.addSource(currentVehicle) { vehicle ->
            Logger.debug("from currentVehicle -> bundleList: ${bundleList.value},    state: ${updateState.value}    vehicle: $vehicle")
            updateBundleStates(mergedBundles.value, bundleList.value, updateState.value, vehicle)
            publishSortedBundles(mergedBundles)
        }

        initialize()

        // Cancelled with viewModelScope when the view model is cleared; postValue keeps the
        // LiveData write safe whichever dispatcher the collector runs on.
        viewModelScope.launch {
            PcmBundleUpdateService.getStateFlow().collect {
                Logger.debug("-> $it")
                updateState.postValue(it)
            }
        }
    }

    private fun initialize() {
    }

    private fun updateBundleStates(
        bundleStates: List<Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>>?,
        bundles: List<PcmBundle>?,
        updateState: PcmBundleUpdateService.UpdateState?,
        currentVehicle: Vehicle?,
    ) {
        // Returns without touching the map, so the caller republishes the previous entries.
        if (bundles.isNullOrEmpty()) {
            return
        }

        // Before the first flow emission the state is null and counts as idle.
        val state = updateState ?: PcmBundleUpdateService.UpdateState.IdleState

        // First pass: every listed bundle gets an entry.
        if (bundleStates.isNullOrEmpty()) {
            bundles.forEach { bundle ->
                val bundleState = createBundleState(bundle, state, currentVehicle)
                this.bundleStates[bundle.vin] = bundleState
            }
            return
        }

        // Replaces only entries that already exist and whose triple differs; bundles not yet in
        // the map are added below.
        bundles.forEach { bundle ->
            val bundleState = createBundleState(bundle, state, currentVehicle)
            if (this.bundleStates.containsKey(bundle.vin)
                && this.bundleStates[bundle.vin] != bundleState
            ) {
                Logger.debug("Changed! ${this.bundleStates[bundle.vin]} -> $bundleState")
                this.bundleStates[bundle.vin] = bundleState
            }
        }

        // Add newly listed bundles and drop the ones no longer listed
        if (bundleStates.size != bundles.size) {
            // Differences use PcmBundle equality. Example: 3 published, 4 listed gives addToList
            // with the one new bundle and an empty subFromList.
            val addToList = bundles - bundleStates.map { it.first }.toSet()
            val subFromList = bundleStates.map { it.first } - bundles

            addToList.forEach {
                val bundleState = createBundleState(it, state, currentVehicle)
                this.bundleStates[it.vin] = bundleState

            }

            subFromList.forEach { this.bundleStates.remove(it.vin) }
        }
    }

    /**
     * The service state applies only to the bundle whose VIN equals state.vin; for example, a
     * ProgressState for VIN A leaves bundle B idle. The flag is false whenever no vehicle is
     * known.
     */
    private fun createBundleState(
        bundle: PcmBundle,
        state: PcmBundleUpdateService.UpdateState,
        currentVehicle: Vehicle?,
    ): Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean> = Triple(
        bundle,
        if (bundle.vin != state.vin) PcmBundleUpdateService.UpdateState.IdleState else state,
        bundle.vin == currentVehicle?.vin,
    )

    /**
     * sortedWith is stable, so entries not in progress keep the map's insertion order behind any
     * ProgressState entry.
     */
    private fun publishSortedBundles(
        liveData: MediatorLiveData<List<Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>>>,
    ) {
        // Bundles in progress come first
        liveData.value = bundleStates.values.toList().sortedWith { t, t1 ->
            if (t.second is PcmBundleUpdateService.UpdateState.ProgressState) {
                -1
            } else if (t1.second is PcmBundleUpdateService.UpdateState.ProgressState) {
                1
            } else {
                0
            }
        }
    }

    override fun onCleared() {
        // Stops the connection stream so it no longer posts to currentSsid after the view model is
        // gone.
        connectionSubscription.dispose()
        super.onCleared()
    }

    /**
     * With too little space only the warning is shown and downloadFunc never runs; otherwise it
     * runs only once the cost dialog is confirmed.
     */
    fun downloadBundle(pcmBundle: PcmBundle, downloadFunc: () -> Unit) {
        if (!PcmBundleUpdateService.hasEnoughSpace(pcmBundle)) {
            showNoSpaceWarning()
        } else {
            showDownloadCostWarning(pcmBundle, downloadFunc)
        }
    }

    private fun showNoSpaceWarning() = showDialogFragment(
        MessageDialog.newInstance(
            titleRes = R.string.warning,
            body = R.string.bundle_update_error_no_space_desc,
            positiveButtonRes = R.string.ok,
        ),
        "BUNDLE_UPDATE_NOT_ENOUGH_SPACE",
    )

    /**
     * The dialog body is formatted with the bundle's size in megabytes.
     */
    private fun showDownloadCostWarning(
        pcmBundle: PcmBundle,
        downloadFunc: () -> Unit,
    ) = showDialogFragment(
        MessageDialog.newInstance(
            titleRes = R.string.warning,
            body = getAppString(
                R.string.bundle_update_download_costs_desc,
                pcmBundle.sizeInMegabytes,
            ),
            positiveButtonRes = R.string.confirm,
            negativeButtonRes = R.string.cancel,
        ).onPositive {
            downloadFunc.invoke()
        },
        "BUNDLE_UPDATE_NOT_WARNING_DOWNLOAD",
    )

    /**
     * Deletes the record as well as the file (deleteFileOnly = false) inside viewModelScope; the
     * returned Boolean is ignored.
     */
    fun deleteBundle(bundle: PcmBundle) {
        val delete: suspend () -> Boolean = suspend {
            bundleRepository.deleteBundle(bundle, deleteFileOnly = false)
        }

        // Only bundles with a file ask for confirmation; the rest are deleted at once.
        if (bundle.hasFileName()) {
            showDialogFragment(
                MessageDialog.newInstance(
                    titleRes = R.string.upload_bundle_delete_popup_title,
                    body = R.string.update_bundle_delete_popup_desc,
                    positiveButtonRes = R.string.confirm,
                    negativeButtonRes = R.string.cancel,
                ).onPositive { viewModelScope.launch { delete() } },
                "BUNDLE_UPDATE_DELETE",
            )
        } else {
            viewModelScope.launch {
                delete()
            }
        }
    }
}
