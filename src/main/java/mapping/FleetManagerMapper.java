/*
 * Builds a FleetManager from a fleet-manager search response item by copying its first name, last
 * name and username, in that constructor order.
 */
package mapping;

import rb.Intrinsics;

import meltaren.reply.eu.models.fleet_manager.FleetManager;
import meltaren.reply.eu.network.models.acl.FindFleetManagersResponseItem;

public final class FleetManagerMapper {
    public static final FleetManager toFleetManager(FindFleetManagersResponseItem $this$toFleetManager) {
        Intrinsics.g($this$toFleetManager, "<this>");
        return new FleetManager($this$toFleetManager.getFirstName(), $this$toFleetManager.getLastName(), $this$toFleetManager.getUsername());
    }
}
