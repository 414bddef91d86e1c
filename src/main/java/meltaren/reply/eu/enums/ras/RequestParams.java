/*
 * Top-level field names of a request object: method, id and params.
 */
package meltaren.reply.eu.enums.ras;

public enum RequestParams {

    METHOD("method"),
    ID("id"),
    PARAMS("params");

    private final String value;

    RequestParams(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
