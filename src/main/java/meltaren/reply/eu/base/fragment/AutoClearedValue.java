/*
 * Holds a value as a Fragment-delegated property that lives only as long as the fragment's view
 * lifecycle. setValue stores the value and registers this object as an observer of the current
 * view lifecycle. When that lifecycle reaches ON_DESTROY, onDestroy nulls the value, and getValue
 * then throws until setValue is called again. setValue must run while the fragment has a view,
 * because it reads getViewLifecycleOwner.
 */
package meltaren.reply.eu.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import rb.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public class AutoClearedValue<T> implements ReadWriteProperty<Fragment, T>, LifecycleObserver {

    private T value;

    /**
     * Lets subclasses read the value, possibly null, without the throwing check that getValue
     * applies.
     */
    protected final T peekValue() {
        return value;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.g(thisRef, "thisRef");
        Intrinsics.g(property, "property");

        T value = this.value;

        if (value != null) {
            return value;
        } else {
            throw new IllegalStateException("Trying to call an auto-cleared value outside of the view lifecycle.");
        }
    }

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        Intrinsics.g(thisRef, "thisRef");
        Intrinsics.g(property, "property");
        Intrinsics.g(value, "value");

        // Re-register so the observer is attached to the current view lifecycle only once
        thisRef.getViewLifecycleOwner().getLifecycle().removeObserver(this);
        this.value = value;
        thisRef.getViewLifecycleOwner().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        value = null;
    }
}
