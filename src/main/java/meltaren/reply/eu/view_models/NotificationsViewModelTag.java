/*
 * Returns the result of d_2.d applied to the class-name string that
 * NotificationsViewModelClassNames supplies, which ends in NotificationsVM.
 */
package meltaren.reply.eu.view_models;

import ka.d_2;

public final class NotificationsViewModelTag implements db.a_2 {
    public static String getNotificationsViewModelTag() {
        return d_2.d(NotificationsViewModelClassNames.getNotificationsViewModelClassName());
    }
}
