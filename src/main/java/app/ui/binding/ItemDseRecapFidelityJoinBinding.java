/*
 * Binds the fidelity join row's card and button, and makes the button call a JoinListener.
 * setCallback stores the callback in FidelityJoinBinding's field and raises a dirty bit.
 * executeBindings clears the bits under the binding's lock and sets the click listener from
 * whatever callback is current at that moment.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.dse.recap2.FidelityJoinItem;
import bindings.FidelityJoinBinding;

/**
 * Data binding for the fidelity join row: a click on the button calls the callback's onJoin.
 * Bits: 0x1 callback changed, 0x2 full rebind.
 */
public class ItemDseRecapFidelityJoinBinding extends FidelityJoinBinding {

    @NonNull
    private final MaterialCardView rootCard;

    private long mDirtyFlags = -1L;

    public ItemDseRecapFidelityJoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root card, slot 1 the tagged button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemDseRecapFidelityJoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed to FidelityJoinBinding, and this constructor reads it back through
        // joinButton.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1]);
        this.rootCard = (MaterialCardView) bindings[0];
        // setTag(null) drops the tag that mapBindings used to find each view, once the view has
        // been collected.
        this.rootCard.setTag(null);
        this.joinButton.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCallback(@Nullable FidelityJoinItem.JoinListener callback) {
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // 0x3 means a new callback or a full rebind. The constructor's invalidateAll leaves 0x2,
        // so the first pass sets the listener from mCallback even before setCallback is called.
        if ((dirtyFlags & 0x3L) != 0) {
            final FidelityJoinItem.JoinListener callback = this.mCallback;
            // A row without a callback keeps a button that does nothing.
            this.joinButton.setOnClickListener(callback == null ? null : view -> callback.onJoin());
        }
    }
}
