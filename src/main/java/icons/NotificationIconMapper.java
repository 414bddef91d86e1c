/*
 * Maps notification icon codes to drawable ids with a bounds-checked array lookup.
 */
package icons;

import com.dorvera.easyway.R;

/**
 * The drawable that shows a notification's icon code: a NotificationIconId value (1 to 13) shows
 * its own drawable; the default code 0 and any unknown code show the generic alert.
 */
public final class NotificationIconMapper {
    /** The drawables of the NotificationIconId values 1 to 13, in their order. */
    private static final int[] ICONS = {
        R.drawable.ic_notification_info, R.drawable.ic_star, R.drawable.ic_notification_warning,
        R.drawable.ic_notification_critical, R.drawable.ic_fota, R.drawable.ic_notification_upload,
        R.drawable.ic_notification_download, R.drawable.ic_notification_portal,
        R.drawable.ic_notification_community, R.drawable.ic_notification_control_room,
        R.drawable.ic_notification_maintenance, R.drawable.ic_notification_traffic,
        R.drawable.ic_notification_meteo
    };

    private NotificationIconMapper() {
    }

    public static int mapIcon(int icon) {
        // Code n sits at index n-1. For example, code 5 gives ICONS[4], ic_fota, while 0, 14 or -1
        // fall back to ic_alert_failed. A new code needs its drawable appended to ICONS in order.
        return icon >= 1 && icon <= ICONS.length ? ICONS[icon - 1] : R.drawable.ic_alert_failed;
    }
}
