/*
 * Binds a layout whose only tracked view is the TextView registered as label, inside a
 * ConstraintLayout root. The class declares no variables, so executeBindings only clears the dirty
 * flags and writes nothing to the views. The constructor maps the view tree once, hands the label
 * to BodyTextBinding and queues an initial rebind.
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

public class LabelBinding extends BodyTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bit set of pending bindings to be processed
    private long mDirtyFlags = -1;

    public LabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a two-slot array: slot 0 is the root and slot 1 the view registered
        // under label in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
            sViewsWithIds));
    }

    private LabelBinding(
        @Nullable DataBindingComponent bindingComponent,
        View root,
        @NonNull Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has no cases and returns false.
        super(bindingComponent, root, 0,
            (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
            // flags to zero.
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
