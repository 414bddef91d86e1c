package app.repository2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.model.Vehicle;

import meltaren.reply.eu.enums.VehicleType;
import meltaren.reply.eu.models.vei.PcmAppsStatus;

/**
 * Vehicle list access: one-off suspend reads alongside flows that emit updates.
 */
public interface PcmAppsRepository {
  Object getAllApps(Continuation<? super List<Vehicle>> $completion);

  Flow<List<Vehicle>> getAppsFlow();

  Object findAppById(String appId, Continuation<? super Vehicle> $completion);

  Object setAppEnabled(String appId, boolean enabled, Continuation<? super Unit> $completion);

  /**
   * Batch add and remove take arrays; addApp and removeApp handle a single entry.
   */
  Object addApps(Vehicle[] apps, Continuation<? super Unit> $completion);

  Object removeApps(Vehicle[] apps, Continuation<? super Unit> $completion);

  Object removeApp(String vin, Continuation<? super Unit> $completion);

  Object getActiveApp(Continuation<? super Vehicle> $completion);

  Flow<Vehicle> getSelectedAppFlow();

  /**
   * Sets the vehicle type and suspends until done.
   */
  Object setVehicleType(VehicleType restoredType, Continuation<? super Unit> $completion);

  Object findAppByName(String vin, Continuation<? super Vehicle> $completion);

  Object refreshApps(Continuation<? super Unit> $completion);

  Object addApp(Vehicle safeApp, Continuation<? super Unit> $completion);

  Object listApps(Continuation<? super List<Vehicle>> $completion);

  /**
   * Stream of app status for the vehicle.
   */
  Flow<PcmAppsStatus> getPcmAppsStatusFlow();
}
