/*
 * Abstract data-binding base for a list screen that keeps three child references fixed at
 * construction: an empty-state view, the binding of an included status item, and the RecyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;

    @NonNull
    public final ItemStatusBinding item;

    @NonNull
    public final RecyclerView recyclerView;

    protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View emptyView, ItemStatusBinding item, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.item = item;
        this.recyclerView = recyclerView;
    }
}
