/*
 * Maps each constant to a service path returned by getValue. Four are slash-separated EngineOutput
 * paths naming a variant and an action, e.g. RESET_ENGINE_OUTPUT_ECO_B gives
 * "EngineOutput/EcoB/reset"; the two cluster entries are single segments.
 */
package meltaren.reply.eu.enums.dse;

public enum Services {
    FULL_ENGINE_OUTPUT_ECO_A("EngineOutput/EcoA/full"),
    FULL_ENGINE_OUTPUT_ECO_B("EngineOutput/EcoB/full"),
    RESET_ENGINE_OUTPUT_ECO_B("EngineOutput/EcoB/reset"),
    LAST_OUTPUT("EngineOutput/EcoA/lastOutput"),
    CLUSTER_NOTIFICATION_STATUS("clusterNotificationStatus"),
    CLUSTER_NOTIFICATION("clusterNotification");

    private final String value;

    public final String getValue() {
        return value;
    }

    Services(String value) {
        this.value = value;
    }
}
