/*
 * Shows a fidelity club country row by copying two string variables, flag and name, into their
 * TextViews. Each setter stores its value and raises its own bit. executeBindings takes and clears
 * the bits under the binding's lock and rewrites only the views whose own bit, or the full-rebind
 * bit, is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

/**
 * Data binding for a country row of the fidelity club: the flag and the name are shown as text.
 * Bits: 0x1 flag, 0x2 name, 0x4 full rebind.
 */
public class ItemFidelityCountryBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView countryCard;

    @NonNull
    public final TextView flagView;

    @NonNull
    public final TextView nameView;

    @Nullable
    protected String mFlag;

    @Nullable
    protected String mName;

    private long mDirtyFlags = -1L;

    public ItemFidelityCountryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root card, slots 1 and 2 the tagged flag and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemFidelityCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.countryCard = (MaterialCardView) bindings[0];
        this.countryCard.setTag(null);
        this.flagView = (TextView) bindings[1];
        this.flagView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set, but both masks below include 0x4, so both texts are
            // rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setFlag(@Nullable String flag) {
        this.mFlag = flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the flag bit or the full-rebind bit. After setName alone the flags are 0x2, and
        // 0x2 & 0x5 = 0, so the flag text stays and only the name is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            // The field is read here, outside the lock, so a value set after the bits were taken
            // can show now and again on its own rebind.
            TextViewBindingAdapter.setText(this.flagView, mFlag);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, mName);
        }
    }
}
