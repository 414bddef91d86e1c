/*
 * Binds a list item model to a layout with a RecyclerView and a floating action button. The
 * button's click listener forwards to onClick, which calls the model's onClick when a model is
 * set. The button's enabled state follows the model's observable Enabled field. setItem, a change
 * in that field and invalidateAll each set one bit in mDirtyFlags, and executeBindings consumes
 * the bits under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.ItemModel;
import callback.ClickHandler;

public class RecyclerFabBinding extends ListBaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; only the RecyclerView id gets a fixed slot, 2. The root
        // and the fab fill slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvera.easyway.R.id.rv, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener fabAppAndroidViewViewOnClickListener;

    public RecyclerFabBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 is the single observed slot, used for item.Enabled. The click
     * listener is created once here and attached only in executeBindings.
     */
    private RecyclerFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        setRootTag(root);
        // listeners
        fabAppAndroidViewViewOnClickListener = new ClickHandler(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than 0 is ignored. Id 0 marks the Enabled value dirty with bit 0x1.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableField<Boolean> ItemEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ItemModel item = this.mItem;
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel item = this.mItem;
        Boolean itemEnabledGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemEnabledGet = false;
        // read item.Enabled
        androidx.databinding.ObservableField<Boolean> ItemEnabled = null;

        // Any of bits 0x1, 0x2 or 0x4 re-reads Enabled. Example: after setItem with a model whose
        // Enabled holds null, get returns null, safeUnbox yields false and the fab is disabled.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.Enabled
                    ItemEnabled = item.getEnabled();
                }
                // Re-registers slot 0 on each such pass, so the binding follows the Enabled field
                // of the current model. Passing null, when there is no model or no field, drops
                // the previous subscription.
                updateRegistration(0, ItemEnabled);


                if (ItemEnabled != null) {
                    // read item.Enabled.get()
                    itemEnabledGet = ItemEnabled.get();
                }


                // read safeUnbox(item.Enabled.get())
                androidxDatabindingViewDataBindingSafeUnboxItemEnabledGet = ViewDataBinding.safeUnbox(itemEnabledGet);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fab.setOnClickListener(fabAppAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.fab.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemEnabledGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.Enabled
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
