/*
 * Data-binding holder that fills two MaterialTextView labels, inherited as firstLabel and
 * secondLabel, from two nullable Strings. Each setter stores its value, sets its own dirty bit and
 * schedules a rebind. executeBindings then updates only the labels whose bit, or the full-refresh
 * bit, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBinder;

public class TwoTextBinding extends TwoTextBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TwoTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two labels are passed to the base class from slots 1 and 2, so its firstLabel and
        // secondLabel fields are assigned before their tags are cleared below.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone means refresh everything; it is included in both label masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
    public void setFirst(@Nullable java.lang.String First) {
        this.firstValue = First;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setSecond(@Nullable java.lang.String Second) {
        this.secondValue = Second;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        java.lang.String secondValue = this.secondValue;
        java.lang.String firstValue = this.firstValue;

        long currentDirtyFlag = dirtyFlags & 0x7L;
        // Mask 0x6 means first or refresh. For example, after only setFirst, currentDirtyFlag is
        // 0x2, so 0x2 & 0x6 updates the first label, while 0x2 & 0x5 is zero and the second label
        // is left unchanged.
        if ((currentDirtyFlag & 0x6L) != 0) {

            TextBinder.setText(this.firstLabel, firstValue);
        }
        // Mask 0x5 means second or refresh; after invalidateAll, 0x4 matches both masks and both
        // labels are set.
        if ((currentDirtyFlag & 0x5L) != 0) {

            TextBinder.setText(this.secondLabel, secondValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): second
        flag 1 (0x2L): first
        flag 2 (0x4L): null
    flag mapping end*/
}
