/*
 * Wrapper around a WeakReference that doAsync hands to its task in place of the receiver.
 */
package app.util;

import java.lang.ref.WeakReference;

import rb.Intrinsics;

public final class WeakRef<T> {
    private final WeakReference<T> reference;

    public WeakRef(WeakReference<T> weakRef) {
        Intrinsics.h(weakRef, "weakRef");
        this.reference = weakRef;
    }
}
