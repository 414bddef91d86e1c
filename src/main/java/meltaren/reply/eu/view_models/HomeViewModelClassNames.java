/*
 * Supplies the fully qualified HomeViewModel class name as a fixed string literal.
 */
package meltaren.reply.eu.view_models;

public final class HomeViewModelClassNames {
    public static String getHomeViewModelClassName() {
        return "meltaren.reply.eu.view_models.HomeViewModel";
    }
}
