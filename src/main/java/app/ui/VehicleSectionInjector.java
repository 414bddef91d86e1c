/*
 * Entry point that VehicleSectionBaseFragment casts its generated component to for injection.
 */
package app.ui;

import meltaren.reply.eu.section_fragments.vehicle.VehicleSectionFragment;

public interface VehicleSectionInjector {
    void injectVehicleSection(VehicleSectionFragment vehicleSectionFragment);
}
