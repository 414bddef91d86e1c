/*
 * Binds two nullable Integer variables to a single Space view through SpaceAdapter. Setters store
 * the value in the inherited field, set its dirty bit and request a rebind; executeBindings takes
 * and clears the bits under the lock, unboxes with safeUnbox so that null becomes 0, and calls the
 * adapter only for the values whose bits, or the invalidation bit, are set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.SpaceAdapter;

public class SpaceValueBinding extends CounterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No child views are mapped, so mapBindings needs just one slot, the root Space at index 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.legacy.widget.Space mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SpaceValueBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SpaceValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (androidx.legacy.widget.Space) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x4 and schedules the first pass.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks tested in executeBindings (0x5 and 0x6), so a full
            // invalidation pushes both values.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked; the local field count passed to super is 0.
        return false;
    }

    @Override
    public void setFirstValue(@Nullable Integer FirstValue) {
        this.mFirstValue = FirstValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSecondValue(@Nullable Integer SecondValue) {
        this.mSecondValue = SecondValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer firstValue = mFirstValue;
        java.lang.Integer secondValue = mSecondValue;
        int androidxDatabindingViewDataBindingSafeUnboxSecondValue = 0;
        // read androidx.databinding.ViewDataBinding.safeUnbox(firstValue)
        int androidxDatabindingViewDataBindingSafeUnboxFirstValue = (dirtyFlags & 0x5L) != 0
                ? androidx.databinding.ViewDataBinding.safeUnbox(firstValue) : 0;
        // 0x6 is the second value's bit (0x2) or invalidation (0x4). Example: setSecondValue(null)
        // alone leaves dirtyFlags at 0x2; 0x2 & 0x6 = 2, so safeUnbox(null) = 0 reaches the
        // adapter, while 0x2 & 0x5 = 0 skips the first value.
        if ((dirtyFlags & 0x6L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(secondValue)
            androidxDatabindingViewDataBindingSafeUnboxSecondValue = androidx.databinding.ViewDataBinding.safeUnbox(secondValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            SpaceAdapter.setFirstValue(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxSecondValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            SpaceAdapter.setSecondValue(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxFirstValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): firstValue
        flag 1 (0x2L): secondValue
        flag 2 (0x4L): null
    flag mapping end*/
}
