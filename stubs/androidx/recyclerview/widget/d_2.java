// Adapter: AndroidX's AsyncListDiffer (androidx.recyclerview.widget) under its renamed name; a is
// getCurrentList, d is submitList.
package androidx.recyclerview.widget;

import java.util.List;

public class d_2<T> extends AsyncListDiffer<T> {
    public d_2(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<T> diffCallback) {
        super(adapter, diffCallback);
    }

    public List<T> a() {
        return getCurrentList();
    }

    public void d(List<T> newList) {
        submitList(newList);
    }
}
