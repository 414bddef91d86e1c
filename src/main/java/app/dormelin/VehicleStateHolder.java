/*
 * Keeps six b0_2 holders for vehicle-level data: FotaStatusOld, VehicleInfoOld,
 * DriverCardStatusOld, DranoBexInfo, VehicleType and EvBatteryStatus. Each is a final field
 * created once with the object, so its getter hands out the same holder on every call. The Moshi
 * instance comes from JsonHolder.
 */
package app.dormelin;

import androidx.lifecycle.b0_2;

import meltaren.reply.eu.enums.VehicleType;
import meltaren.reply.eu.models.ev.EvBatteryStatus;
import meltaren.reply.eu.models.vei.DriverCardStatusOld;
import meltaren.reply.eu.models.vei.DranoBexInfo;
import meltaren.reply.eu.models.vei.FotaStatusOld;
import meltaren.reply.eu.models.vei.VehicleInfoOld;

/**
 * Holder for vehicle-level observable values.
 */
public abstract class VehicleStateHolder extends JsonHolder {
    private final b0_2<FotaStatusOld> fotaStatus = new b0_2<>();
    private final b0_2<VehicleInfoOld> vehicleInfo = new b0_2<>();
    private final b0_2<DriverCardStatusOld> driverCardStatus = new b0_2<>();
    private final b0_2<DranoBexInfo> dranoBexInfo = new b0_2<>();
    private final b0_2<VehicleType> vehicleType = new b0_2<>();
    private final b0_2<EvBatteryStatus> evBatteryStatus = new b0_2<>();

    /**
     * Every call returns the same holder, so all callers share one instance per field.
     */
    public final b0_2<DranoBexInfo> getDranoBexInfo() {
        return dranoBexInfo;
    }

    public final b0_2<FotaStatusOld> getFotaStatus() {
        return fotaStatus;
    }

    public final b0_2<VehicleInfoOld> getVehicleInfo() {
        return vehicleInfo;
    }

    public final b0_2<EvBatteryStatus> getEvBatteryStatus() {
        return evBatteryStatus;
    }
}
