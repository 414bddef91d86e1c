/*
 * Entry point that VehicleListBaseFragment casts its generated component to for injection.
 */
package app.ui;

import meltaren.reply.eu.section_fragments.vehicle.VehicleListFragmentV2;

public interface VehicleListInjector {
    void injectVehicleList(VehicleListFragmentV2 vehicleListFragmentV2);
}
