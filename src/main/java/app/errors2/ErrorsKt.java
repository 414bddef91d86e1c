package app.errors2;

public final class ErrorsKt {

    /**
     * Never returns normally; the Void return type lets callers write it as an expression.
     */
    public static final Void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Always throws, with the given message, which may be null.
     */
    public static final Void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    // Passes a null message when bit 1 of the mask is set.
    public static Void unsupported$default(String message, int mask, Object unused) {
        if ((mask & 1) != 0) {
            message = null;
        }
        return unsupported(message);
    }
}
