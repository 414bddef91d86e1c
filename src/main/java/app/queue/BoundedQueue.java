package app.queue;

import io.reactivex.disposables.Disposable;

/**
 * A {@link CapacityQueue} that is also {@link Disposable}.
 */
public interface BoundedQueue<T> extends CapacityQueue<T>, Disposable {
}
