/*
 * Queue2 extended with remainingCapacityAt, which takes an index counted after the head.
 */
package app.queue;

public interface CapacityQueue<T> extends Queue2<T> {

    int remainingCapacityAt(final int indexAfterHead);
}
