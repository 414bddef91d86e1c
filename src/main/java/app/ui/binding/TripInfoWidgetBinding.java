/*
 * Data-binds a trip info widget made of an included header layout, a RecyclerView and a separator,
 * under a LinearLayout root. The included header's binding is held in the inherited item field.
 * Invalidation, pending checks and the lifecycle owner are all passed down to it. executeBindings
 * sets no view properties of its own: it clears its flags and runs the header's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvera.easyway.R;

public class TripInfoWidgetBinding extends AbstractListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots in total. setIncludes(0, ...) places the item_trip_info_widget_header include
        // under slot 0 (the root), and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"item_trip_info_widget_header"}, new int[]{1}, new int[]{R.layout.item_trip_info_widget_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_rv, 2);
        sViewsWithIds.put(R.id.separator, 3);
    }
    // views
    private final LinearLayout rootLayout;
    // bit 0: header, bit 1: rebind everything
    private long mDirtyFlags = -1L;

    public TripInfoWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TripInfoWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, the header binding, which is local field 0. Slot 3 is the separator,
        // slot 1 the header binding and slot 2 the list.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (ItemStatusBinding) bindings[1]
            , (RecyclerView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the header as a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(item);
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
        // Also true while the header binding has work pending, even when this binding's own flags
        // are zero.
        if (item.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        // The header is invalidated too, so a full rebind refreshes both bindings.
        item.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ItemStatusBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId 0 change from the header sets bit 0 and returns true, so a rebind is requested. No
     * view in executeBindings reads bit 0.
     */
    private boolean onChangeHeader(ItemStatusBinding header, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner, so any observation it does follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        item.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, because this binding sets no view properties of
        // its own. Its only work is to run the header's pending bindings through
        // executeBindingsOn.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.item);
    }
}
