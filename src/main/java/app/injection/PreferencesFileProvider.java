/*
 * Deferred file supplier for the DataStore: it keeps the context and preferences name, and a()
 * resolves the DataStore file for that name through preferencesDataStoreFile.
 */
package app.injection;

import android.content.Context;

import java.io.File;

import rb.o_2;

final class PreferencesFileProvider extends o_2<File> implements qb.a_2<File> {
    final Context $appContext;
    final String $userPrefsName;

    PreferencesFileProvider(Context appContext, String userPrefsName) {
        super(0);
        $appContext = appContext;
        $userPrefsName = userPrefsName;
    }

    /**
     * The DataStore calls this when it needs its file, not when this object is constructed.
     */
    @Override
    public final File a() {
        return androidx.datastore.preferences.PreferenceDataStoreFile.preferencesDataStoreFile($appContext, $userPrefsName);
    }
}
