/*
 * Supplies a fully qualified class-name literal that ends in NotificationsVM.
 */
package meltaren.reply.eu.view_models;

public final class NotificationsViewModelClassNames {
    public static String getNotificationsViewModelClassName() {
        return "meltaren.reply.eu.view_models.NotificationsVM";
    }
}
