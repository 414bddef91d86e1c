// Adapter: AndroidX's NotificationManagerCompat (androidx.core.app) under its renamed name; a is
// from, c is notify.
package androidx.core.app;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;

public final class l_2 {
    private final NotificationManagerCompat manager;

    private l_2(NotificationManagerCompat manager) {
        this.manager = manager;
    }

    public static l_2 a(Context context) {
        return new l_2(NotificationManagerCompat.from(context));
    }

    @SuppressLint("MissingPermission")
    public void c(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
