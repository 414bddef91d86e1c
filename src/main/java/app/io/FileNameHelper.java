/*
 * Passes a file's name, a dot character and an empty string to ac.g_2.B0 and returns its result,
 * after checking the file and its name for null.
 */
package app.io;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

class FileNameHelper extends ObserveLocalVehiclesUseCase {
    public static String stripDots(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "name");
        return ac.g_2.B0(name, '.', "");
    }
}
