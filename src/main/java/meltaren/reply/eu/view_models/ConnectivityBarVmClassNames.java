/*
 * Supplies the fully qualified ConnectivityBarVM class name as a fixed string literal.
 */
package meltaren.reply.eu.view_models;

public final class ConnectivityBarVmClassNames {
    public static String getConnectivityBarVmClassName() {
        return "meltaren.reply.eu.view_models.ConnectivityBarVM";
    }
}
