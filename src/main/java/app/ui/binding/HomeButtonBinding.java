/*
 * Binds a home button layout of an image, a text and a button, none of which has a bound variable.
 * The views listed in sViewsWithIds are mapped to slots 1 to 3 and passed to the base class;
 * executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomeButtonBinding extends BaseImageButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Dirty Notifiers
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. The root takes slot 0, which makes the
        // four slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvera.easyway.R.id.appCompatImageView5, 1);
        sViewsWithIds.put(com.dorvera.easyway.R.id.textView31, 2);
        sViewsWithIds.put(com.dorvera.easyway.R.id.btnGoHome, 3);
    }


    public HomeButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base class's order, image (1), button (3), text (2), with zero
        // observable local fields.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);


        setRootTag(root);
        // initialize Dirty Flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings
            // runs once.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observed fields, so no change is ever handled.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push to the views; clearing the flags only ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
