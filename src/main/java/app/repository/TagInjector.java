/*
 * Hands a RoutableRepository its VehicleConnectionStore by writing the repository's field
 * directly.
 */
package app.repository;

import app.repository2.VehicleConnectionStore;

public final class TagInjector {
    public static void injectTag(RoutableRepository routableRepository, VehicleConnectionStore connectionStore) {
        routableRepository.vehicleConnectionRepo = connectionStore;
    }
}
