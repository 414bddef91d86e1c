/*
 * Adapts RxJava's three-callback subscribe to Kotlin lambdas, with onNext last so it can be passed
 * as a trailing lambda; the caller must dispose the returned Disposable.
 */
package rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object RxUtils {
    /** Subscribes with a handler for each kind of signal and returns the subscription. */
    fun <T : Any> subscribeAll(
        observable: Observable<T>,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
        onNext: (T) -> Unit
    ): Disposable = observable.subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
}
