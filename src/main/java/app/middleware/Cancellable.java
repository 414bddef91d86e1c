/*
 * Single-method contract for anything whose running work can be stopped.
 */
package app.middleware;

public interface Cancellable {
    void cancel();
}
