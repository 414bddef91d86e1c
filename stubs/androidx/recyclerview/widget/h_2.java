// Adapter: AndroidX's DiffUtil (androidx.recyclerview.widget) under its renamed name; f_2 is
// DiffUtil.ItemCallback, whose a is areContentsTheSame and b is areItemsTheSame.
package androidx.recyclerview.widget;

public final class h_2 {
    private h_2() {}

    public abstract static class f_2<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }
    }
}
