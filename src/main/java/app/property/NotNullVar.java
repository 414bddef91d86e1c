/*
 * Property delegate holding one value: a read before any write throws IllegalStateException naming
 * the property, and each write replaces the value.
 */
package app.property;

import rb.n_2;

import kotlin.reflect.KProperty;

final class NotNullVar<T> implements ReadWriteProperty<Object, T> {
    /**
     * Null until the first setValue; getValue treats null as unset.
     */
    private T value;

    public NotNullVar() {}

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        n_2.g(property, "property");
        T localValue = value;
        if (localValue != null) return localValue;
        throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        n_2.g(property, "property");
        n_2.g(value, "value");
        this.value = value;
    }
}
