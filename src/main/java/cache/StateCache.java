/*
 * Wraps an RxJava CompositeDisposable so that callers collect their subscriptions in one place.
 */
package cache;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions added to it, so they can be disposed of together.
 */
public final class StateCache {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean add(Disposable disposable) {
        // Returns false when the container is already disposed. In that case RxJava disposes the
        // added subscription at once.
        return disposables.add(disposable);
    }

    /** Takes the subscription out of the cache; disposing of it stays with its owner. */
    public boolean remove(Disposable disposable) {
        // Returns false when the subscription was not held.
        return disposables.delete(disposable);
    }
}
