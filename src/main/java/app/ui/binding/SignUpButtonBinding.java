/*
 * Data-binding holder for a sign-up button layout whose root LinearLayoutCompat is shown or hidden
 * from a nullable Boolean selected value. setSelected records the value, marks a dirty bit and
 * calls requestRebind to schedule executeBindings. executeBindings consumes the dirty bits under
 * the object lock, then calls VisibilityAdapter.setVisible on the root.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvera.easyway.R;

import adapters.VisibilityAdapter;

public class SignUpButtonBinding extends ToggleButtonBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the btnSignUp view to slot 1 of the bindings array; slot 0 is the root, which gives
        // the two slots requested from mapBindings.
        sViewsWithIds.put(R.id.btnSignUp, 1);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;

    public SignUpButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SignUpButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the full-refresh bit, replacing any pending bits;
                // executeBindings treats it like a change to selected.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selectedValue = Selected;
        synchronized(this) {
            // Bit 0 marks selected as changed; the OR keeps any refresh bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selectedValue = this.selectedValue;
        boolean androidXDatabindingViewDataBindingSafeUnboxSelected = false;

        // 0x3 covers both bits, so either a selected change or a full refresh reapplies
        // visibility; for example, dirtyFlags 0x1 gives 0x1 and the root is updated.
        long currentDirtyFlag = dirtyFlags & 0x3L;
        if (currentDirtyFlag != 0) {

            // safeUnbox maps a null Boolean to false, so setSelected(null) passes false to
            // setVisible, the same as setSelected(false).
            androidXDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selectedValue);
        }
        if (currentDirtyFlag != 0) {

            VisibilityAdapter.setVisible(this.rootLayout, androidXDatabindingViewDataBindingSafeUnboxSelected);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): null
    flag mapping end*/
}
