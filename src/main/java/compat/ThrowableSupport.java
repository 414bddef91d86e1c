/*
 * An abstract hook that attaches one throwable to another as suppressed.
 */
package compat;

/**
 * Records an exception as suppressed by another; subclasses pick how.
 */
public abstract class ThrowableSupport {
    public abstract void addSuppressed(Throwable cause, Throwable exception);
}
