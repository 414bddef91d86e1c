package net.ellazo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.model.Vehicle;
import meltaren.reply.eu.enums.VehicleType;
import meltaren.reply.eu.models.dse.DseScores;

/**
 * Vehicle store with a current selection, exposed as both suspend calls and streams.
 */
public interface VehicleSource {
    Object addVehicle(Vehicle vehicle, Continuation<? super Unit> continuation);

    Object addVehicles(Vehicle[] vehicles, Continuation<? super Unit> continuation);

    Object clearVehicles(Continuation<? super Unit> continuation);

    Object fetchCurrentVehicle(Continuation<? super Vehicle> continuation);

    Object fetchVehicle(String vin, Continuation<? super Vehicle> continuation);

    Object fetchVehicles(Continuation<? super List<Vehicle>> continuation);

    Object loadVehicle(String vin, Continuation<? super Vehicle> continuation);

    Flow<Vehicle> observeCurrentVehicle();

    Flow<DseScores> observeDseScores();

    Flow<List<Vehicle>> observeVehicles();

    Object saveVehicles(Vehicle[] vehicles, Continuation<? super Unit> continuation);

    /**
     * Changes which vehicle observeCurrentVehicle emits.
     */
    Object selectVehicle(String vin, Continuation<? super Unit> continuation);

    Object setVehicleType(VehicleType vehicleType, Continuation<? super Unit> continuation);

    Object updateVehicle(String vin, boolean value, Continuation<? super Unit> continuation);
}
