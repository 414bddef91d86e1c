/*
 * Concrete data binding for a layout with a title, a description and a button, with no variables
 * or observable fields. The public constructor maps the root and three ids into four slots. The
 * private one passes three slots to TitleDescButtonBaseBinding and keeps slot 0 as the root
 * layout. A dirty flag is the only state: E() sets it and calls M(), o() clears it, and C()
 * reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleDescButtonBinding extends TitleDescButtonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * title, desc and btn take slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.dorvera.easyway.R.id.title, 1);
        viewsWithIds.put(com.dorvera.easyway.R.id.desc, 2);
        viewsWithIds.put(com.dorvera.easyway.R.id.btn, 3);
    }
    private final ConstraintLayout mboundView0;

    public TitleDescButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private TitleDescButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in reverse slot order: btn from slot 3 first, then desc from slot 2, then title
        // from slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on root after the inflation tag on the root layout has been
        // cleared.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones value becomes 1.
        E();
    }

    @Override
    public boolean C() {
        synchronized(this) {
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
        // The local field count is 0, so no change is ever reported.
        return false;
    }

    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    @Override
    protected void o() {
        synchronized(this) {
            // C() reports false from here until the next E().
            mDirtyFlags = 0;
        }
    }
}
