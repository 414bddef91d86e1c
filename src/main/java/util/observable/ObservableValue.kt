/*
 * Holds a value in a java.util.Observable so each assignment notifies registered observers, and
 * forwards those notifications to lifecycle-bound androidx observers.
 */
package util.observable

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Observable

open class ObservableValue<T>(value: T? = null) : Observable() {
    var value: T? = value
        set(value) {
            field = value

            // Without setChanged, notifyObservers sends nothing; setting the same value again
            // still notifies.
            setChanged()
            notifyObservers(field)
        }

    /** Hands each new value to observer on the main thread until owner is destroyed. */
    @Suppress("UNCHECKED_CAST")
    fun observe(owner: LifecycleOwner, observer: androidx.lifecycle.Observer<T>) {
        // The callback runs later on the main looper, and registering delivers no current value.
        val forward = java.util.Observer { _, v -> Handler(Looper.getMainLooper()).post { observer.onChanged(v as T) } }
        addObserver(forward)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) deleteObserver(forward)
        })
    }
}
