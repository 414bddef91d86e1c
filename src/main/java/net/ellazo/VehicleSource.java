/*
 * Vehicle store. Suspending calls add, remove, refresh and look up vehicles, one by VIN or all as
 * a list, while flows expose the list, the current vehicle and its last trip. setCurrentVehicle
 * picks the current vehicle by VIN, and updateCurrentVehicleType sets that vehicle's type. Methods
 * that take a Continuation follow Kotlin's suspend convention: each returns its value or a
 * suspension marker and later resumes the continuation with the result.
 */
package net.ellazo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.model.Vehicle;
import meltaren.reply.eu.enums.VehicleType;
import meltaren.reply.eu.models.dse.DseScores;

public interface VehicleSource {
    Object addVehicle(Vehicle vehicle, Continuation<? super Unit> continuation);

    Object addVehicles(Vehicle[] vehicles, Continuation<? super Unit> continuation);

    Object refreshVehicles(Continuation<? super Unit> continuation);

    Object fetchActiveVehicle(Continuation<? super Vehicle> continuation);

    Object fetchVehicleById(String vin, Continuation<? super Vehicle> continuation);

    Object fetchVehicles(Continuation<? super List<Vehicle>> continuation);

    Object findVehicle(String vin, Continuation<? super Vehicle> continuation);

    Flow<Vehicle> observeCurrentVehicle();

    Flow<DseScores> observeLastTrip();

    Flow<List<Vehicle>> observeVehicles();

    Object removeVehicles(Vehicle[] vehicles, Continuation<? super Unit> continuation);

    /**
     * Stores a trip's JSON (or null) as the current vehicle's last trip, which observeLastTrip emits.
     */
    Object setActiveVehicle(String lastTrip, Continuation<? super Unit> continuation);

    Object updateCurrentVehicleType(VehicleType vehicleType, Continuation<? super Unit> continuation);

    Object setCurrentVehicle(String vin, boolean setAsTarget, Continuation<? super Unit> continuation);
}
