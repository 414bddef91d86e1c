/*
 * Maps the events and requests services to the names ws and apiclient.
 */
package meltaren.reply.eu.enums.ras;

public enum Services {

    EVENTS("ws"),
    REQUESTS("apiclient");

    private final String value;

    Services(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
