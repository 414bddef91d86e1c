/*
 * Data-binds a card that shows one text label. setLabel stores the string in the inherited label
 * field, sets dirty bit 0 and requests a rebind. executeBindings then passes the label to
 * TextBinder.setText. invalidateAll sets bit 1, which causes the same text update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import text.TextBinder;

public class TextCardBinding extends AbstractLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * null because no view is found by id; both slots, 0 for the card and 1 for the text, are
     * filled by mapBindings from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final MaterialCardView cardView;
    private final AppCompatTextView textView;
    // bit 0: label, bit 1: rebind everything
    private long mDirtyFlags = -1L;

    public TextCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so no observable object is tracked and onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
                // Bit 1 alone is enough to pass the 0x3 test in executeBindings, so a full
                // invalidation always pushes the current label to the text view.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Always false, because this binding registers no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the label property changed, before the rebind is
        // requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // label
        String Label = this.label;

        // For example, setLabel("x") leaves the flags at 0x1, and 0x1 & 0x3 is non-zero, so
        // setText runs with "x". A null label is passed on unchanged to TextBinder.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBinder.setText(this.textView, Label);
        }
    }
}
