/*
 * Wraps each observer in a filter that consumes a shared pending flag. setValue raises the flag,
 * and the first wrapped observer to see the value clears it and passes the value on.
 */
package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: a value set once reaches one observer once, and is not delivered
 * again when an observer re-attaches, for example after a configuration change.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the first to run gets the value. The others find the flag
        // already cleared.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // Raised before super.setValue, so the dispatch that follows finds it set.
        pending.set(true)
        super.setValue(value)
    }
}
