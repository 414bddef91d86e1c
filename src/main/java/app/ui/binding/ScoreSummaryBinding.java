/*
 * Binds a summary card layout with a ConstraintLayout root and four child views found by ID. It
 * declares no variables or observed fields, so each rebind only clears the dirty flag and writes
 * nothing to the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvera.easyway.R;

public class ScoreSummaryBinding extends SummaryCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbers are slots in the array from mapBindings; the constructor casts each slot to the
        // type SummaryCardBinding takes at that position, so the two lists must agree.
        sViewsWithIds.put(R.id.tvScore, 1);
        sViewsWithIds.put(R.id.tvPoints, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.tvScoreCap, 4);
    }

    // bit set of pending bindings to be processed
    private long mDirtyFlags = -1;

    public ScoreSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four registered IDs at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
            sViewsWithIds));
    }

    private ScoreSummaryBinding(
        @Nullable DataBindingComponent bindingComponent,
        View root,
        @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[0],
            (View) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[1],
            (TextView) bindings[4]
        );
        // rootLayout is the superclass field filled from slot 0; its tag is cleared before
        // setRootTag marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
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
            // A single pending bit is enough because executeBindings has nothing to recompute.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
