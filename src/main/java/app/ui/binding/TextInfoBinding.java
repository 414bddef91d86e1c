/*
 * Data-binding holder that shows a nullable String in a single AppCompatTextView inside a
 * LinearLayoutCompat root. setText stores the value and sets dirty bit 0, while invalidateAll sets
 * bit 1. executeBindings runs after requestRebind, takes and clears the bits under the lock, and
 * passes the value to TextBinder.setText when any bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBinder;

public class TextInfoBinding extends TextValueBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is used: the root and the text view are located through their binding tags,
     * filling slots 0 and 1 of the two slots requested from mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayoutCompat root;
    @NonNull
    private final AppCompatTextView infoText;

    public TextInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.infoText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setText(@Nullable java.lang.String Text) {
        this.textValue = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 25 is passed to notifyPropertyChanged so registered callbacks learn that
        // text changed, before the rebind is scheduled.
        notifyPropertyChanged(25);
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
            // Copying and zeroing the flags inside the lock means a setText that arrives while
            // bindings run sets a new bit and triggers its own later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String textValue = this.textValue;

        long currentDirtyFlag = dirtyFlags & 0x3L;
        if (currentDirtyFlag != 0) {

            TextBinder.setText(this.infoText, textValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
