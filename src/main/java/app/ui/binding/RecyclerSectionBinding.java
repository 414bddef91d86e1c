/*
 * Binds a list section: a header whose title text comes from setValue and whose click passes that
 * value to a callback set through setCallback. Slots 0 and 1 hold the header layout and its title,
 * and slots 2 and 3 pass a TextView and a RecyclerView to the base class. Setters set bits in
 * dirtyFlags (0x1 value, 0x2 callback, 0x4 full invalidation) and request a rebind.
 * executeBindings then writes the text and attaches the click listener. No observables are
 * registered, so onFieldChange always reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvera.easyway.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import callback.ClickHandler;

public class RecyclerSectionBinding extends AbstractListBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that have IDs but no bound expressions to fixed slots, so mapBindings places
     * textView23 at index 2 and rv at index 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView23, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }

    private final View.OnClickListener clickListener;

    private final LinearLayoutCompat headerLayout;

    private final TextView headerTitle;

    private long dirtyFlags = -1L;

    public RecyclerSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: header layout, header title, and the two ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3], (TextView) bindings[2]
        );
        this.headerLayout = (LinearLayoutCompat) bindings[0];
        this.headerLayout.setTag(null);
        this.headerTitle = (TextView) bindings[1];
        this.headerTitle.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks in executeBindings, so a full invalidation sets the text
            // and attaches the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCallback(Function1<java.lang.String, Unit> callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 0x2 is not tested in executeBindings; onClickCallback reads the callback field
            // at click time, so a new callback takes effect without a rebind.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setValue(java.lang.String value) {
        this.mValue = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClickCallback(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read at click time; a null value is passed to the callback as is, and a
        // null callback means the click does nothing.
        final java.lang.String value = this.mValue;
        final Function1<java.lang.String, Unit> callback = this.callback;
        boolean callbackNotNull = callback != null;
        if (callbackNotNull) {
            Unit value1 = callback.invoke(value);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.String value = this.mValue;

        // 0x5 is value or full invalidation. Example: setValue sets 0x1, and 0x1 & 0x5 is nonzero,
        // so the text updates, while 0x1 & 0x4 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setText(this.headerTitle, value);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The listener does not depend on data, so it is attached only on full
                // invalidation.
                this.headerTitle.setOnClickListener(this.clickListener);
        }
    }
}
