/*
 * Static entry point that returns the user preferences DataStore for the given application context
 * and preferences name, as built by UserPreferencesHolder.
 */
package app.injection;

import android.content.Context;

public final class PreferencesFactory implements db.a_2 {
    public static androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> providePreferences(Context appContext, String userPrefsName) {
        return ka.d_2.d(UserPreferencesHolder.INSTANCE.createUserPreferences(appContext, userPrefsName));
    }
}
