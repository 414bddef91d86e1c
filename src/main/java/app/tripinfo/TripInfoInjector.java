/*
 * Injects dependencies into a trip info fragment; BaseHiltFragment calls it.
 */
package app.tripinfo;

import meltaren.reply.eu.section_fragments.vehicle.trip.TripInfoFragment;

public interface TripInfoInjector {
    void injectFragment(TripInfoFragment tripInfoFragment);
}
