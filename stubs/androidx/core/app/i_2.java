// Adapter: AndroidX's NotificationCompat (androidx.core.app) under its renamed name; the nested
// e_2 is NotificationCompat.Builder with x setSmallIcon, k setContentTitle, j setContentText,
// u setPriority, i setContentIntent, f setAutoCancel and b build.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class i_2 {
    private i_2() {
    }

    public static final class e_2 {
        private final NotificationCompat.Builder builder;

        public e_2(Context context, String channelId) {
            this.builder = new NotificationCompat.Builder(context, channelId);
        }

        public e_2 x(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public e_2 k(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public e_2 j(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public e_2 u(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public e_2 i(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public e_2 f(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Notification b() {
            return builder.build();
        }
    }
}
