/*
 * Copies an input stream into an output stream through a fixed-size buffer, and reads a whole
 * stream into a byte array by copying it into an in-memory stream. readBytes reaches copyTo
 * through the defaulting wrapper, which supplies the 8192-byte buffer. Checked I/O failures from
 * readBytes reach the caller undeclared through rethrow.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class StreamsKt {
    // Falls back to a buffer size of 8192 bytes when bit 2 of the mask is set.
    public static long copyTo$default(InputStream inputStream, OutputStream outputStream, int bufferSize, int mask, Object unused) throws IOException {
        if ((mask & 2) != 0) {
            bufferSize = 8192;
        }
        return copyTo(inputStream, outputStream, bufferSize);
    }

    public static final long copyTo(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        Intrinsics.checkNotNullParameter(outputStream, "out");
        byte[] buffer = new byte[bufferSize];
        int read = inputStream.read(buffer);
        long bytesCopied = 0;
        // A read of 0 bytes keeps the loop going, and only -1 at end of stream stops it, so the
        // returned count is the total number of bytes written.
        while (read >= 0) {
            outputStream.write(buffer, 0, read);
            bytesCopied += read;
            read = inputStream.read(buffer);
        }
        return bytesCopied;
    }

    public static final byte[] readBytes(InputStream inputStream) {
        try {
            Intrinsics.checkNotNullParameter(inputStream, "<this>");
            // The buffer starts at the larger of 8192 and the bytes available now; for example,
            // 20000 available gives capacity 20000 and 100 available gives 8192.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
            copyTo$default(inputStream, byteArrayOutputStream, 0, 2, null);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
            return byteArray;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
