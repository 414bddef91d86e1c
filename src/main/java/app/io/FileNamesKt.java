/*
 * Re-exposes FileNameHelper.stripDots as a static entry point with the same behavior.
 */
package app.io;

import java.io.File;

public final class FileNamesKt extends FileNameHelper {
    public static String stripDots(File file) {
        return FileNameHelper.stripDots(file);
    }
}
