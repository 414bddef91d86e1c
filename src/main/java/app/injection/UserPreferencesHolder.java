/*
 * Builds the user-preferences DataStore from an app context and a name. createUserPreferences
 * combines four parts: a corruption fallback to empty preferences, a migration from the
 * SharedPreferences file with that name, a scope on Dispatchers.IO, and a deferred file provider
 * for the same name.
 */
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

    public final androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> createUserPreferences(Context appContext, String userPrefsName) {
        n_2.g(appContext, "appContext");
        n_2.g(userPrefsName, "userPrefsName");
        // DataStore runs its migrations before data is first read, and its I/O runs in the scope
        // built here on Dispatchers.IO.
        return androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create(new androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<>(EmptyPreferencesHandler.INSTANCE), o_2.e(androidx.datastore.preferences.SharedPreferencesMigrationKt.SharedPreferencesMigration(appContext, userPrefsName)), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(c3_2.b(null, 1, null))), new PreferencesFileProvider(appContext, userPrefsName));
    }
}
