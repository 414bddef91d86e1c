package net.ellazo;

import eb.p_2;
import eb.y_2;
import coroutines.d_2;

import java.util.List;

import app.model.User;
import meltaren.reply.eu.models.fleet_manager.FleetManager;
import meltaren.reply.eu.models.vehicle_connection.UserAssociatedVehicle;

/**
 * Unlike the other fleet calls, assignment and manager lookup report failure by throwing.
 */
public interface FleetApi {
    Object assignFleetManagers(String vin, String userId, List<String> fleetsList, d_2<? super y_2> continuation) throws Exception;

    Object fetchActiveProfile(d_2<? super User> continuation);

    Object fetchAssociatedVehicle(d_2<? super p_2<UserAssociatedVehicle>> continuation);

    Object fetchFleetManagers(String vin, d_2<? super List<FleetManager>> continuation) throws Exception;

    Object refreshSession(d_2<? super y_2> continuation);

    /**
     * Carries a plain message for fleet failures; the message field replaces the one Throwable
     * stores.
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
