// Stand-in for the encrypting library's database state check (see EncryptedOpenHelperFactory):
// it tells a missing database file from a plain SQLite one by the file's header, and calls any
// other file encrypted.
package encryption;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class DatabaseStateChecker {
    public enum State { DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED }

    private static final byte[] SQLITE_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    private DatabaseStateChecker() {
    }

    public static State getDatabaseState(Context context, String name) {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            return State.DOES_NOT_EXIST;
        }
        byte[] header = new byte[SQLITE_HEADER.length];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = in.read(header);
            return read == header.length && Arrays.equals(header, SQLITE_HEADER)
                    ? State.UNENCRYPTED : State.ENCRYPTED;
        } catch (IOException e) {
            return State.ENCRYPTED;
        }
    }
}
