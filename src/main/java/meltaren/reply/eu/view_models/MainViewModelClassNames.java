/*
 * Supplies the fully qualified MainViewModel class name as a fixed string literal.
 */
package meltaren.reply.eu.view_models;

public final class MainViewModelClassNames {
    public static String getMainViewModelClassName() {
        return "meltaren.reply.eu.view_models.MainViewModel";
    }
}
