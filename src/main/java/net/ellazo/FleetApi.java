/*
 * Suspending calls for fleet management: assign fleet managers to a user for a VIN, list a VIN's
 * fleet managers, read the active profile and the associated vehicle, and refresh the session. The
 * assign and list calls declare throws Exception, so Java callers must handle checked failures
 * there.
 */
package net.ellazo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import app.model.User;
import meltaren.reply.eu.models.fleet_manager.FleetManager;
import meltaren.reply.eu.models.vehicle_connection.UserAssociatedVehicle;

public interface FleetApi {
    Object assignFleetManagers(String vin, String userId, List<String> fleetsList, Continuation<? super Unit> continuation) throws Exception;

    Object fetchActiveProfile(Continuation<? super User> continuation);

    Object fetchAssociatedVehicle(Continuation<? super Result<UserAssociatedVehicle>> continuation);

    Object fetchFleetManagers(String vin, Continuation<? super List<FleetManager>> continuation) throws Exception;

    Object refreshSession(Continuation<? super Unit> continuation);

    /**
     * Keeps only the message it is given; getMessage returns that field, and no cause is recorded.
     */
    final class FleetException extends Exception {
        private final String message;

        public FleetException(String message) {
            this.message = message;
        }

        @Override // java.lang.Throwable
        public String getMessage() {
            return this.message;
        }
    }
}
