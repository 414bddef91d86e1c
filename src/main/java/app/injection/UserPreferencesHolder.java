package app.injection;

import android.content.Context;

import fb.o_2;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.c3_2;

import rb.n_2;

public final class UserPreferencesHolder {
    public static final UserPreferencesHolder INSTANCE = new UserPreferencesHolder();

    private UserPreferencesHolder() {
    }

    public final String getPrefsName() {
        return "user_prefs";
    }

    /**
     * Builds the preferences store backed by a file named after userPrefsName inside the app
     * context.
     */
    public final r0.f_2<v0.d_2> createUserPreferences(Context appContext, String userPrefsName) {
        n_2.g(appContext, "appContext");
        n_2.g(userPrefsName, "userPrefsName");
        // A corrupt file is replaced by empty preferences, a migration is registered for the same
        // name, and the store's own scope gets its own job on a separate dispatcher.
        return v0.c_2.a.a(new s0.b_2<>(EmptyPreferencesHandler.INSTANCE), o_2.e(u0.g_2.b(appContext, userPrefsName, null, 4, null)), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(c3_2.b(null, 1, null))), new PreferencesFileProvider(appContext, userPrefsName));
    }
}
