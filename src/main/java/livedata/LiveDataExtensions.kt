/*
 * Setting the same value again, on the main thread, makes LiveData call every active observer.
 */
package livedata

import androidx.lifecycle.MutableLiveData

/** Delivers the current value to the observers again. */
fun <T> MutableLiveData<T>.notifyObservers() {
    value = value
}
