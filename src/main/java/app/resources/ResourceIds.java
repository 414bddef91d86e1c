/*
 * Holds a single resource id constant, assigned once in the static initializer.
 */
package app.resources;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131363307;
    }
}
