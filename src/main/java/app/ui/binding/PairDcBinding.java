/*
 * Data-binding implementation of PairDcBaseBinding whose one variable decides whether the whole
 * root is shown. setEnabled stores the value and sets dirty bit 0x1, and E() sets 0x2 for a full
 * refresh. o() clears the flags under the lock. If either bit was set, it passes the unboxed value
 * with the root to VisibilityAdapter.setVisibleGone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import adapters.VisibilityAdapter;

@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public class PairDcBinding extends PairDcBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the button gets a slot, 1; slot 0 is the root, which gives the 2 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPairDc,1);
    }

    // Starts at -1, all bits set, until the constructor's E() call replaces it with 0x2.
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayoutCompat mRoot;

    public PairDcBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private PairDcBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent,root, 0
                , (MaterialButton) bindings[1]
                );

        this.mRoot = (LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        E();
    }

    @Override
    public void E() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2. Both fall inside the 0x3 mask in o(), so the
                // current mEnabled is applied either way.
                this.mDirtyFlags = 0x2L;
        }

        M();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(@Nullable final Boolean Enabled) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mEnabled = Enabled;
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        f(28);
        super.M();
    }

    @Override
    protected void o() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setEnabled during this pass leaves bit 0x1
        // set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final Boolean Enabled = mEnabled;
        boolean getSafeUnboxEnabled = false;
        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns a null Boolean into false. Right after construction mEnabled
                    // is still null, so the root gets false until setEnabled is called with true.
                    getSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(Enabled);
            VisibilityAdapter.setVisibleGone(this.mRoot, getSafeUnboxEnabled);
        }
    }
}
