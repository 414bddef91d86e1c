/*
 * Singleton factory returning a new, independent NotNullVar delegate on every call.
 */
package app.property;

public final class PropertyDelegates {
    private PropertyDelegates() {}

    public static final PropertyDelegates INSTANCE = new PropertyDelegates();

    public final <T> ReadWriteProperty<Object, T> createNotNullVar() {
        return new NotNullVar<>();
    }
}
