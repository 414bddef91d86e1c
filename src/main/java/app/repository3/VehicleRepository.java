/*
 * Serves the PcmAppsRepository contract from three sources. Most reads and writes go to the local
 * vehicle store, the list fetch in listApps goes to the remote source, and PCM app status comes
 * from the PCM source as one shared stream. Each Unit-returning method follows one pattern: it
 * passes a suspension marker through and otherwise reports Unit.
 */
package app.repository3;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import net.ellazo.LocalVehicleSource;
import net.ellazo.PcmAppsSource;
import net.ellazo.VehicleSource;

import app.model.Vehicle;
import app.repository2.PcmAppsRepository;

import meltaren.reply.eu.enums.VehicleType;
import meltaren.reply.eu.models.vei.PcmAppsStatus;

public final class VehicleRepository implements PcmAppsRepository {
    private final CoroutineScope applicationScope;
    private final VehicleSource localSource;
    private final PcmAppsSource pcmSource;
    /**
     * Shared stream of PCM app status, created once per repository and kept for its whole
     * lifetime.
     */
    private final Flow<PcmAppsStatus> pcmAppsStatusFlow;
    private final LocalVehicleSource remoteSource;

    public VehicleRepository(VehicleSource vehicleLocalSource, LocalVehicleSource vehicleRemoteSource, PcmAppsSource vehiclePcmSource, CoroutineScope applicationScope) {
        Intrinsics.checkNotNullParameter(vehicleLocalSource, "vehicleLocalSource");
        Intrinsics.checkNotNullParameter(vehicleRemoteSource, "vehicleRemoteSource");
        Intrinsics.checkNotNullParameter(vehiclePcmSource, "vehiclePcmSource");
        Intrinsics.checkNotNullParameter(applicationScope, "applicationScope");
        this.localSource = vehicleLocalSource;
        this.remoteSource = vehicleRemoteSource;
        this.pcmSource = vehiclePcmSource;
        this.applicationScope = applicationScope;
        // This must run after pcmSource is set, because observePcmApps reads it. With replay 1 and
        // WhileSubscribed(0, Long.MAX_VALUE), upstream collection starts with the first subscriber
        // and stops as soon as the last one leaves, while the last status stays cached so a later
        // subscriber receives it at once.
        this.pcmAppsStatusFlow = FlowKt.shareIn(observePcmApps(), applicationScope, SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), 1);
    }

    /**
     * Called only from the constructor, so the PCM source's flow is requested once per repository.
     */
    private final Flow<PcmAppsStatus> observePcmApps() {
        return this.pcmSource.observePcmAppsStatus();
    }

    @Override // app.repository2.PcmAppsRepository
    public Object addApp(Vehicle vehicle, Continuation<? super Unit> continuation) {
        // A COROUTINE_SUSPENDED result means the add is still running, and returning the marker
        // makes the caller suspend too; any other value is dropped in favor of Unit.
        Object result = this.localSource.addVehicle(vehicle, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // app.repository2.PcmAppsRepository
    public Object addApps(Vehicle[] vehicleArr, Continuation<? super Unit> continuation) {
        // Passes a fresh copy of the array, so the source cannot change the caller's array; a null
        // array fails at .length with a NullPointerException.
        Object result = this.localSource.addVehicles(Arrays.copyOf(vehicleArr, vehicleArr.length), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // app.repository2.PcmAppsRepository
    public Object findAppById(String str, Continuation<? super Vehicle> continuation) {
        // The source's answer, or its suspension marker, is returned untouched.
        return this.localSource.fetchVehicleById(str, continuation);
    }

    @Override // app.repository2.PcmAppsRepository
    public Object findAppByName(String str, Continuation<? super Vehicle> continuation) {
        return this.localSource.findVehicle(str, continuation);
    }

    @Override // app.repository2.PcmAppsRepository
    public Object getActiveApp(Continuation<? super Vehicle> continuation) {
        return this.localSource.fetchActiveVehicle(continuation);
    }

    @Override // app.repository2.PcmAppsRepository
    public Object getAllApps(Continuation<? super List<Vehicle>> continuation) {
        return this.localSource.fetchVehicles(continuation);
    }

    @Override // app.repository2.PcmAppsRepository
    public Flow<List<Vehicle>> getAppsFlow() {
        // Returns the local store's flow directly, with no sharing, unlike getPcmAppsStatusFlow.
        return this.localSource.observeVehicles();
    }

    @Override // app.repository2.PcmAppsRepository
    public Flow<Vehicle> getSelectedAppFlow() {
        return this.localSource.observeCurrentVehicle();
    }

    @Override // app.repository2.PcmAppsRepository
    public Object listApps(Continuation<? super List<Vehicle>> continuation) {
        // Unlike getAllApps, which reads the local store, this asks the remote source for the
        // list.
        return this.remoteSource.getVehicles(continuation);
    }

    @Override // app.repository2.PcmAppsRepository
    public Object refreshApps(Continuation<? super Unit> continuation) {
        // The local source does the whole refresh, and the same suspend-or-Unit handling as addApp
        // applies.
        Object result = this.localSource.refreshVehicles(continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // app.repository2.PcmAppsRepository
    public Object removeApp(String str, Continuation<? super Unit> continuation) {
        Object result = this.localSource.setActiveVehicle(str, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // app.repository2.PcmAppsRepository
    public Object removeApps(Vehicle[] vehicleArr, Continuation<? super Unit> continuation) {
        // Copies the array before handing it on, as addApps does.
        Object result = this.localSource.removeVehicles(Arrays.copyOf(vehicleArr, vehicleArr.length), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // app.repository2.PcmAppsRepository
    public Object setAppEnabled(String str, boolean enabled, Continuation<? super Unit> continuation) {
        // Passes the id and the flag straight through, with result handling that matches addApp.
        Object result = this.localSource.setCurrentVehicle(str, enabled, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // app.repository2.PcmAppsRepository
    public Object setVehicleType(VehicleType vehicleType, Continuation<? super Unit> continuation) {
        // Type changes also go to the local store, with suspend handling as in addApp.
        Object result = this.localSource.updateCurrentVehicleType(vehicleType, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // app.repository2.PcmAppsRepository
    public Flow<PcmAppsStatus> getPcmAppsStatusFlow() {
        // Returns the same shared instance on every call, so all callers share one upstream
        // collection and its replayed value.
        return this.pcmAppsStatusFlow;
    }
}
