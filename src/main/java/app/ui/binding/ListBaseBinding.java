/*
 * Abstract binding base for a layout built around a RecyclerView, with one bindable ItemModel
 * variable whose setter a concrete subclass supplies.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.dashboard.ItemModel;

public abstract class ListBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Written only by subclass code, since setItem is abstract here; getItem returns it as stored,
     * null included.
     */
    @Bindable
    protected ItemModel mItem;

    protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(@Nullable ItemModel item);

    public ItemModel getItem() {
        return mItem;
    }
}
