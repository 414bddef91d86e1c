package net.ellazo;

import coroutines.d_2;

import java.util.List;

import app.model.Vehicle;

public interface LocalVehicleSource {
    /**
     * Reads only the vehicles kept on the device.
     */
    Object fetchLocalVehicles(d_2<? super List<Vehicle>> continuation);
}
