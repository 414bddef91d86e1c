/*
 * Holds the simple name of ConnectivityBarVM, read once through reflection when this class
 * initializes, and returns it unchanged on every call.
 */
package meltaren.reply.eu.view_models;

public final class ConnectivityBarVmNames {
    private static final String connectivityBarVmSimpleName = ConnectivityBarVM.class.getSimpleName();

    public static final String getConnectivityBarVmSimpleName() {
        return connectivityBarVmSimpleName;
    }
}
