/*
 * Binds a layout with a single circular progress indicator and no binding expressions, on top of
 * ProgressIndicatorBinding. mapBindings fills two slots: the LinearLayoutCompat root at 0 and the
 * indicator, found by id, at 1. The binding cycle tracks a single dirty bit. invalidateAll sets it
 * and requests a rebind, and executeBindings only clears it because there is nothing to update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dorvera.easyway.R;

public class SearchingIndicatorBinding extends ProgressIndicatorBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final LinearLayoutCompat root;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.searching_indicator, 1);
    }

    public SearchingIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchingIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (CircularProgressIndicator) views[1]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves bit 1
        // pending.
        this.dirtyFlags = -1L;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) views[0];
        this.root = linearLayoutCompat;
        // Clears the binding marker tag from the root now that mapBindings has found it.
        linearLayoutCompat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
