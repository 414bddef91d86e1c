/*
 * Exposes vehicle information from the VeiEngine singleton as LiveData, together with four derived
 * streams for the PCM, FOTA, antenna and collector parts and a loading flag. Each derived stream
 * maps the shared vehicle-info LiveData and yields null whenever the vehicle info is null. A
 * request is made when the app starts, or when it comes back online while active. Requests are
 * cancelled when the app stops or goes offline. The constructor registers with the engine and the
 * process lifecycle and starts primary observing.
 */
package meltaren.reply.eu.view_models.vei;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Transformations;

import app.dormelin.VeiEngine;

import meltaren.reply.eu.models.vei.AntennaInfoOld;
import meltaren.reply.eu.models.vei.CollectorInfoOld;
import meltaren.reply.eu.models.vei.FotaInfoOld;
import meltaren.reply.eu.models.vei.PcmInfoOld;
import meltaren.reply.eu.models.vei.VehicleInfoOld;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.BaseViewModel;

public final class VEIViewModel extends BaseViewModel {
    private final LiveData<PcmInfoOld> pcmInfoData;
    private final MutableLiveData<Boolean> loadingFlag;
    private final VeiEngine repository11 = VeiEngine.INSTANCE;
    private final LiveData<FotaInfoOld> fotaInfoData;
    private final LiveData<AntennaInfoOld> antennaInfoData;
    /**
     * Field initializers run in declaration order, so repository11 is already set here, and
     * vehicleInfoData exists before the constructor body maps it.
     */
    private final MutableLiveData<VehicleInfoOld> vehicleInfoData = repository11.observeVehicleInfo();
    private final LiveData<CollectorInfoOld> collectorInfoData;

    public VEIViewModel() {
        // Transformations.map applies the extractor only while the mapped LiveData has active
        // observers, and it passes a null vehicle info through as null.
        pcmInfoData = Transformations.map(vehicleInfoData, old -> extractPcmInfo(old));
        fotaInfoData = Transformations.map(vehicleInfoData, old -> extractFotaInfo(old));
        antennaInfoData = Transformations.map(vehicleInfoData, old -> extractAntennaInfo(old));
        collectorInfoData = Transformations.map(vehicleInfoData, old -> extractCollectorInfo(old));
        // The mediator recomputes the flag from each vehicle-info change through
        // AppUtilsKt.isNull, while loadVehicleInfo, onOffline and onOnline also post to it
        // directly.
        MediatorLiveData mediator = new MediatorLiveData<>();
        mediator.addSource(vehicleInfoData, (Observer<VehicleInfoOld>) old -> onVehicleInfoChanged(mediator, old));
        loadingFlag = mediator;
        startObservingPrimary();
        repository11.registerViewModel(this);
        // Registers for process lifecycle, which drives onAppStarted and onAppStopped.
        // Nothing shown removes this observer.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private static final PcmInfoOld extractPcmInfo(VehicleInfoOld old) {
        return old == null ? null : old.getPcmInfoOld();
    }

    private static final FotaInfoOld extractFotaInfo(VehicleInfoOld old) {
        return old == null ? null : old.getFotaInfoOld();
    }

    private static final AntennaInfoOld extractAntennaInfo(VehicleInfoOld old) {
        return old == null ? null : old.getAntennaInfoOld();
    }

    private static final CollectorInfoOld extractCollectorInfo(VehicleInfoOld old) {
        return old == null ? null : old.getCollectorInfoOld();
    }

    private final void loadVehicleInfo() {
        // Posts true before issuing the request; the next vehicle-info change then recomputes the
        // flag through the mediator.
        loadingFlag.postValue(Boolean.TRUE);
        repository11.requestVehicleInfo(getRequestOwner());
    }

    private static final void onVehicleInfoChanged(MediatorLiveData mediator, VehicleInfoOld old) {
        mediator.setValue(AppUtilsKt.isNull(old));
    }

    public final MutableLiveData<Boolean> getLoadingFlag() {
        return loadingFlag;
    }

    public final LiveData<VehicleInfoOld> getVehicleInfo() {
        return vehicleInfoData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // stopObservingPrimary and unregisterViewModel undo startObservingPrimary and registerViewModel from the
        // constructor.
        stopObservingPrimary();
        repository11.unregisterViewModel(this);
    }

    @Override
    protected void onAppStopped() {
        // Stopping cancels any pending request but leaves the loading flag as it is, unlike
        // onOffline.
        repository11.cancelRequest();
    }

    @Override
    protected void onAppStarted() {
        loadVehicleInfo();
    }

    @Override
    protected void onOffline() {
        repository11.cancelRequest();
        // Clearing the flag keeps the screen from waiting on the request that was just cancelled.
        loadingFlag.postValue(Boolean.FALSE);
    }

    @Override
    protected void onOnline() {
        // When the device is online but the app is not active, no request is made, and the flag is
        // cleared so loading is not left showing.
        if (isAppActive()) {
            loadVehicleInfo();
        } else {
            loadingFlag.postValue(Boolean.FALSE);
        }
    }
}
