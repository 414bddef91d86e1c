/*
 * Static entry point that returns the fixed preferences name from UserPreferencesHolder.
 */
package app.injection;

public final class PrefsNameFactory implements db.a_2 {
    public static String providePrefsName() {
        return ka.d_2.d(UserPreferencesHolder.INSTANCE.getPrefsName());
    }
}
