/*
 * Attaches exception to cause's suppressed list by calling Throwable.addSuppressed directly.
 */
package app.errors;

import compat.ThrowableSupport;

public class SuppressingHelper extends ThrowableSupport {
    @Override
    public void addSuppressed(final Throwable cause, final Throwable exception) {
        cause.addSuppressed(exception);
    }
}
