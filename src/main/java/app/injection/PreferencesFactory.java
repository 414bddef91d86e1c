package app.injection;

import android.content.Context;

public final class PreferencesFactory implements db.a_2 {
    /**
     * Factory entry point; delegates store creation and guards the returned value.
     */
    public static r0.f_2<v0.d_2> providePreferences(Context appContext, String userPrefsName) {
        return ka.d_2.d(UserPreferencesHolder.INSTANCE.createUserPreferences(appContext, userPrefsName));
    }
}
