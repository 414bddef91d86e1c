/*
 * Vehicle connection states, each tied to a string that getValue returns.
 */
package meltaren.reply.eu.enums.remote_vehicle;

public enum VehicleRemoteConnStatus {
    LOCALLY_CONNECTED("locallyconnected"),
    REMOTELY_CONNECTED_OFFLINE("remotelyconnectedoffline"),
    REMOTELY_CONNECTED_ONLINE("remotelyconnectedonline"),
    NOT_CONNECTED("notconnected");
    /**
     * Each string is the constant name in lowercase with underscores removed, so NOT_CONNECTED
     * gives notconnected.
     */
    private final String value;

    VehicleRemoteConnStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
