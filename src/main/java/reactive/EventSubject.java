/*
 * A Subject that forwards every signal, subscription and state query to one private
 * PublishSubject, so it behaves exactly as that subject does. Observers attach through
 * subscribeActual, and producers call onNext, onError and onComplete on this object.
 */
package reactive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A subject that hands each event to the observers subscribed at that time; late subscribers see
 * only later events.
 */
public final class EventSubject<T> extends Subject<T> {
    /**
     * After onError or onComplete the subject stays terminated, and later subscribers receive only
     * that terminal signal.
     */
    private final PublishSubject<T> subject = PublishSubject.create();

    public static <T> EventSubject<T> create() {
        return new EventSubject<>();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        // onNext, onError and onComplete must not be called from several threads at once, as the
        // Observable contract requires.
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return subject.getThrowable();
    }
}
