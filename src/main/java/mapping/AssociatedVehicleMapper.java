/*
 * Converts one last-associated-VIN response item into a UserAssociatedVehicle, copying the user,
 * VIN and online flag straight across.
 */
package mapping;

import rb.Intrinsics;

import meltaren.reply.eu.enums.remote_vehicle.UserPermsOnVehicle;
import meltaren.reply.eu.models.vehicle_connection.UserAssociatedVehicle;
import meltaren.reply.eu.network.models.remote_commands.GetLastAssociatedVinResponseItem;

public final class AssociatedVehicleMapper {
    public static final UserAssociatedVehicle toAssociatedVehicle(GetLastAssociatedVinResponseItem $this$toAssociatedVehicle) {
        Intrinsics.g($this$toAssociatedVehicle, "<this>");
        // The state goes through UserPermsOnVehicle.Companion.fromValue, and its result is passed
        // on as returned, with no fallback value.
        return new UserAssociatedVehicle($this$toAssociatedVehicle.getUser(), $this$toAssociatedVehicle.getVin(), $this$toAssociatedVehicle.getOnline(), UserPermsOnVehicle.Companion.fromValue($this$toAssociatedVehicle.getState()));
    }
}
