/*
 * Base for data-binding classes whose layout has a title TextView and a RecyclerView, both passed
 * in by the subclass constructor. Subclasses store the GarageController in mViewModel through
 * setViewModel, and getViewModel reads it back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import garage.GarageController;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public final TextView titleView;
    public final RecyclerView recyclerView;

    protected GarageController mViewModel;

    protected AbstractRecyclerBinding(Object component, View root, int fieldCount, TextView titleView, RecyclerView recyclerView) {
        super(component, root, fieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    abstract public void setViewModel(GarageController viewModel);

    public GarageController getViewModel() {
        return mViewModel;
    }
}
