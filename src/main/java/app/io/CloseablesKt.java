/*
 * Closes a possibly null resource after a block of work and decides what happens to a close
 * failure based on whether the block already failed.
 */
package app.io;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public final class CloseablesKt {

    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    // The close failure is recorded as suppressed on the block's exception and
                    // then dropped here, so the caller sees only the original cause.
                    ExceptionsKt.addSuppressed(cause, closeException);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
