// Stand-in for the encrypting SQLite helper factory. The SQLCipher library it handed on to is
// served (net.zetetic:sqlcipher-android) but ships only Android native libraries (libsqlcipher.so
// needs Android's liblog and bionic libc), which cannot load on the JVM under Robolectric. This
// replacement opens the database through the plain SQLite helper (FrameworkSQLiteOpenHelperFactory):
// the database file is NOT encrypted and the key is not used.
package encryption;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class EncryptedOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory plain = new FrameworkSQLiteOpenHelperFactory();

    private EncryptedOpenHelperFactory() {
    }

    public static EncryptedOpenHelperFactory fromKey(String key) {
        return new EncryptedOpenHelperFactory();
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return plain.create(configuration);
    }
}
