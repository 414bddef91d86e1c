/*
 * Contract for delegated properties: reading and writing a value for an owner.
 */
package app.property;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty<T, V> {
    V getValue(T thisRef, KProperty<?> property);

    void setValue(T thisRef, KProperty<?> property, V value);
}
