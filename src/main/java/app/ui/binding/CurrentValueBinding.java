/*
 * Concrete data binding for the current-value layout, with no variables or observable fields. The
 * public constructor maps the root's views into a six-slot array, and the private one casts each
 * slot to the base-class field it belongs to. A dirty flag is the only state: E() sets it and
 * calls M(), o() clears it, and C() reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CurrentValueBinding extends CurrentValueBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed and holds the root
     * layout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.dorvera.easyway.R.id.tvCurrentValue, 1);
        viewsWithIds.put(com.dorvera.easyway.R.id.tvUom, 2);
        viewsWithIds.put(com.dorvera.easyway.R.id.tvMinValue, 3);
        viewsWithIds.put(com.dorvera.easyway.R.id.tvMaxValue, 4);
        viewsWithIds.put(com.dorvera.easyway.R.id.guideline9, 5);
    }
    private final ConstraintLayout mboundView0;

    public CurrentValueBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private CurrentValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slot numbers: guideline9 is slot 5 but comes
        // first, then tvCurrentValue from slot 1, tvMaxValue from 4, tvMinValue from 3 and tvUom
        // from 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root layout by inflation before setRootTag registers this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all bits set to 1 before M()
        // is called.
        E();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void E() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        M();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count passed to super is 0, so no field change ever marks this binding
        // dirty.
        return false;
    }

    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    @Override
    protected void o() {
        synchronized(this) {
            // Clears every bit, so C() returns false until E() runs again.
            mDirtyFlags = 0;
        }
    }
}
