package app.queue;

public interface Queue2<T> {
    /**
     * @param e the item  <br>
     */
    boolean offer(T e);

    /**
     * Removes and returns the head item of the queue.
     */
    T poll();

    void clear();

    boolean isEmpty();
}
