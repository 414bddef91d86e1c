/*
 * Kotlin extensions: a view-tree walk backed by recursiveChildren, and a step forward for LiveData
 * that holds an enum.
 */
package extensions

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.ViewExtensionsKt

/** Every view below this one, at any depth, without the view itself. */
fun View.descendants(): Sequence<View> = ViewExtensionsKt.recursiveChildren(this)

/** Moves the value on to the enum's next constant; the last one has none and stays. */
inline fun <reified E : Enum<E>> MutableLiveData<E>.next() {
    // A null value leaves the LiveData unchanged.
    val current = value ?: return
    // For example, with constants A, B and C, B becomes C and C stays C.
    enumValues<E>().getOrNull(current.ordinal + 1)?.let { value = it }
}
