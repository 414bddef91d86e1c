/*
 * Corruption fallback for the preferences DataStore: whatever CorruptionException arrives, it
 * returns a new, empty Preferences. The ReplaceFileCorruptionHandler in UserPreferencesHolder uses
 * that result in place of the unreadable data.
 */
package app.injection;

import qb.l_2;

import rb.n_2;
import rb.o_2;

final class EmptyPreferencesHandler extends o_2<androidx.datastore.preferences.core.Preferences> implements l_2<androidx.datastore.core.CorruptionException, androidx.datastore.preferences.core.Preferences> {
    public static final EmptyPreferencesHandler INSTANCE = new EmptyPreferencesHandler();

    EmptyPreferencesHandler() {
        super(1);
    }

    @Override
    public final androidx.datastore.preferences.core.Preferences invoke(androidx.datastore.core.CorruptionException it) {
        // The exception is passed to n_2.g but not examined further, so every corruption gets the
        // same empty result.
        n_2.g(it, "it");
        return androidx.datastore.preferences.core.PreferencesFactory.createEmpty();
    }
}
