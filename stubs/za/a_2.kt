// Adapter: RxKotlin 2's subscribeBy under its renamed name (d: source, onError, onComplete, onNext).
package za

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

object a_2 {
    @JvmStatic
    fun <T : Any> d(source: Observable<T>, onError: (Throwable) -> Unit, onComplete: () -> Unit, onNext: (T) -> Unit): Disposable =
        source.subscribeBy(onError, onComplete, onNext)
}
