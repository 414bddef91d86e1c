/*
 * Data-binding implementation for a card layout with an icon, a title and a value, none of which
 * it fills from a variable. The static table maps each child id to a slot in the array that
 * mapBindings builds, and the constructor hands those slots to the superclass. The dirty-flag
 * methods only track whether a refresh has been requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvera.easyway.R;

@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public class DseRecapTrendCardScoreBinding extends IconTextBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and icon, title and value take slots 1 to 3, which is why mapBindings
        // is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon,1);
        sViewsWithIds.put(R.id.title,2);
        sViewsWithIds.put(R.id.value,3);
    }

    // Starts at -1 so every bit is set until the constructor's E() call replaces it with 0x2, the
    // only flag this class uses.
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRoot;

    public DseRecapTrendCardScoreBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private DseRecapTrendCardScoreBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root, @NonNull final Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent,root, 0
                , (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]
                );

        this.mRoot = (LinearLayout) bindings[0];
        // The layout-time tag on the root is cleared before setRootTag attaches this binding to
        // the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        E();
    }

    @Override
    public void E() {
        synchronized(this) {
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
    protected void o() {
        // With no bound variables there is nothing to apply; clearing the flags makes C() report
        // false until E() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
