/*
 * Picks the first notification in a status whose content is present and reports itself valid.
 */
package app.mapping;

import java.util.Iterator;

import meltaren.reply.eu.models.notification.NotificationStatus;
import meltaren.reply.eu.models.notification.VehicleNotification;

public final class NotificationStatusMapperKt {
    public static final VehicleNotification firstValidNotification(NotificationStatus status) {
        Iterator<VehicleNotification> iterator = status.getNotifications().iterator();

        Object element;
        // The scan stops at the first match, so later valid entries are ignored. An empty list, or
        // one with no valid entry, leaves element null and the method returns null.
        do {
           if (!iterator.hasNext()) {
              element = null;
              break;
           }

           element = iterator.next();
           VehicleNotification it = (VehicleNotification) element;
           boolean valid;
           if (it.getContent() != null && it.getContent().isValid()) {
              valid = true;
           } else {
              valid = false;
           }

           if (valid) {
              break;
           }
        } while(true);

        return (VehicleNotification) element;
    }
}
