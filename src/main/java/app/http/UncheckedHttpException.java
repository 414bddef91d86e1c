/*
 * Wraps any Throwable as an unchecked exception, so it passes through methods without throws
 * clauses.
 */
package app.http;

public final class UncheckedHttpException extends RuntimeException {

    public UncheckedHttpException(Throwable e) {
        super(e);
    }
}
