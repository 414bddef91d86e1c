/*
 * Binds a status layout of title, action and body texts to three string variables. Each setter
 * stores its string, sets its own dirty bit under the lock and requests a rebind. executeBindings
 * takes and clears the bits and rewrites only the texts whose own bit, or the full-refresh bit, is
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusTextBinding extends BaseTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView actionView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView bodyView;

    // Dirty Notifiers
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public StatusTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id map, mapBindings fills four slots, used below as the root
        // layout and the three text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.actionView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.actionView.setTag(null);
        this.bodyView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.bodyView.setTag(null);


        setRootTag(root);
        // initialize Dirty Flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 refreshes all three texts and replaces any pending bits. The constructor
            // calls this, so the first pass sets every text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observable fields, so field changes are never handled.
        return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // Title uses bit 0x1, action uses 0x2 and body uses 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setBody(@Nullable java.lang.String Body) {
        this.mBody = Body;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setAction(@Nullable java.lang.String Action) {
        this.mAction = Action;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock, so a setter racing with this pass marks its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // universal value variables
        java.lang.String Title = mTitle;
        java.lang.String Action = mAction;
        java.lang.String Body = mBody;
        // dirty flag; bit 0x8 is set by invalidateAll and refreshes every view
        boolean isTitleDirty = (dirtyFlags & 0x9L) != 0;
        boolean isBodyDirty = (dirtyFlags & 0xcL) != 0;
        boolean isActionDirty = (dirtyFlags & 0xaL) != 0;

        if (isTitleDirty) {
            TextViewBindingAdapter.setText(this.titleView, Title);
        }
        if (isBodyDirty) {
            TextViewBindingAdapter.setText(this.bodyView, Body);
        }
        if (isActionDirty) {
            TextViewBindingAdapter.setText(this.actionView, Action);
        }
    }
}
