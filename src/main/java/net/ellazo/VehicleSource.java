package net.ellazo;

import eb.y_2;
import coroutines.d_2;

import java.util.List;

import kotlinx.coroutines.flow.g_2;

import app.model.Vehicle;
import meltaren.reply.eu.enums.VehicleType;
import meltaren.reply.eu.models.dse.DseScores;

/**
 * Vehicle store with a current selection, exposed as both suspend calls and streams.
 */
public interface VehicleSource {
    Object addVehicle(Vehicle vehicle, d_2<? super y_2> continuation);

    Object addVehicles(Vehicle[] vehicles, d_2<? super y_2> continuation);

    Object clearVehicles(d_2<? super y_2> continuation);

    Object fetchCurrentVehicle(d_2<? super Vehicle> continuation);

    Object fetchVehicle(String vin, d_2<? super Vehicle> continuation);

    Object fetchVehicles(d_2<? super List<Vehicle>> continuation);

    Object loadVehicle(String vin, d_2<? super Vehicle> continuation);

    g_2<Vehicle> observeCurrentVehicle();

    g_2<DseScores> observeDseScores();

    g_2<List<Vehicle>> observeVehicles();

    Object saveVehicles(Vehicle[] vehicles, d_2<? super y_2> continuation);

    /**
     * Changes which vehicle observeCurrentVehicle emits.
     */
    Object selectVehicle(String vin, d_2<? super y_2> continuation);

    Object setVehicleType(VehicleType vehicleType, d_2<? super y_2> continuation);

    Object updateVehicle(String vin, boolean value, d_2<? super y_2> continuation);
}
