/*
 * Binds a card layout to a title string and an integer count, tracking which inputs changed in a
 * bit mask so that executeBindings touches only the affected views. Setters store the value, set a
 * bit and ask for a rebind; executeBindings later copies and clears the mask under the lock. The
 * bits are 0x1 for the title, 0x2 for the count and 0x4 for a full refresh.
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
import adapters.ProgressBinder;

public class CardItemBinding extends CardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AppCompatTextView titleView;
    @NonNull
    private final AppCompatTextView subtitleView;
    // Used to save the dirty-state
    private long mDirtyFlags = -1L;

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array in slot order, and the
        // private constructor reads them by index: 0 is the card, 1 the title view and 2 the
        // subtitle view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0]);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-refresh bit, so the first executeBindings writes both views
        // even though no setter has run yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x4 falls inside both masks tested in
            // executeBindings, so it alone forces every view to refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCount(int Count) {
        this.count = Count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        int count = this.count;

        // 0x6 covers a count change or a full refresh; the count goes to titleView through
        // ProgressBinder, while the title below goes to subtitleView.
        if ((dirtyFlags & 0x6L) != 0) {
            ProgressBinder.setCount(this.titleView, count);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBinder.setText(this.subtitleView, title);
        }
    }

}
