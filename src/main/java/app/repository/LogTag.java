/*
 * Provides a log tag equal to RoutableRepository's simple class name.
 */
package app.repository;

public final class LogTag {
    public static final String tag = RoutableRepository.class.getSimpleName();

    public static final String getTag() {
        return tag;
    }
}
