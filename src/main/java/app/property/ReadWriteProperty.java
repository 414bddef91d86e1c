package app.property;

import yb.h_2;

/**
 * Delegate contract: thisRef is the owning object and property is the member being read or
 * written.
 */
public interface ReadWriteProperty<T, V> {
    V getValue(T thisRef, h_2<?> property);

    void setValue(T thisRef, h_2<?> property, V value);
}
