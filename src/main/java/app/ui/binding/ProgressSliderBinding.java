/*
 * Data binding for a slider layout with a progress bar, two thumb images and a value label, but
 * with no bound variables or observed fields: it only wires the views into its superclass and
 * keeps a dirty mask that executeBindings simply clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorvera.easyway.R;

public class ProgressSliderBinding extends LinearProgressBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids get fixed slots in the array from mapBindings; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.thumb_start, 2);
        sViewsWithIds.put(R.id.thumb_end, 3);
        sViewsWithIds.put(R.id.values_start, 4);
    }

    // Used to save the dirty-state
    private long mDirtyFlags = -1L;

    public ProgressSliderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order bar 1, root 0, thumb_end 3, thumb_start
        // 2, values_start 4, so reordering them changes which view each superclass field holds.
        super(bindingComponent, root, 0, (LinearProgressIndicator) bindings[1], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (TextView) bindings[4]);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        // Always false because the superclass was given zero local fields, so nothing is ever
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the mask makes hasPendingBindings
        // return false after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
