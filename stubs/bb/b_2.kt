// Adapter: RxJava 2's BehaviorSubject under its renamed name; r is create, e is onNext, a is
// onComplete, i is doOnSubscribe and f is doOnDispose.
package bb

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class b_2<T : Any> private constructor(private val subject: BehaviorSubject<T>) {
    fun e(value: T) = subject.onNext(value)

    fun a() = subject.onComplete()

    fun i(onSubscribe: (Disposable) -> Unit): Subscribed<T> = Subscribed(subject.doOnSubscribe(onSubscribe))

    class Subscribed<T : Any>(private val source: Observable<T>) {
        fun f(onDispose: () -> Unit): Observable<T> = source.doOnDispose(onDispose)
    }

    companion object {
        @JvmStatic
        fun <T : Any> r(): b_2<T> = b_2(BehaviorSubject.create())
    }
}
