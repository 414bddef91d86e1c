// Adapter: RxJava 2's CompositeDisposable under its renamed name; a is add, d is dispose.
package na

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class a_2 {
    private val disposables = CompositeDisposable()

    fun a(disposable: Disposable): Boolean = disposables.add(disposable)

    fun d() = disposables.dispose()
}
