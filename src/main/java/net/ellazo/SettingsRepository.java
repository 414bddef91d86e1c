package net.ellazo;

import eb.y_2;
import coroutines.d_2;

import kotlinx.coroutines.flow.g_2;

public interface SettingsRepository {
    /**
     * Both flags are streams; the set methods suspend until the change is done.
     */
    g_2<Boolean> observeEmailEnabled();

    g_2<Boolean> observePushEnabled();

    /**
     * Suspends while the settings are reloaded.
     */
    Object refreshSettings(d_2<? super y_2> continuation);

    Object setEmailEnabled(boolean enabled, d_2<? super y_2> continuation);

    Object setPushEnabled(boolean enabled, d_2<? super y_2> continuation);
}
