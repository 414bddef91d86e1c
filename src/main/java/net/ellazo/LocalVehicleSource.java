/*
 * Suspending call that resumes with a list of Vehicle objects.
 */
package net.ellazo;

import kotlin.coroutines.Continuation;

import java.util.List;

import app.model.Vehicle;

public interface LocalVehicleSource {
    Object getVehicles(Continuation<? super List<Vehicle>> continuation);
}
