package icons;

import com.dorvera.easyway.R;

/**
 * The drawable that shows a notification's icon code: a code that is one of the app's drawables
 * shows itself; the default code 0 shows the generic alert.
 */
public final class NotificationIconMapper {
    private NotificationIconMapper() {
    }

    public static int mapIcon(int icon) {
        return icon == 0 ? R.drawable.ic_alert_failed : icon;
    }
}
