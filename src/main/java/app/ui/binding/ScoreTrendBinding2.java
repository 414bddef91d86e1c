/*
 * Renders one score tile: a score value, a title, and a trend icon shown only when the tile is
 * highlighted and a trend is set. Each setter stores its value, marks one dirty bit and requests a
 * rebind. executeBindings snapshots the bits and updates only the views whose inputs changed,
 * using the masks listed in the flag mapping at the end. No observable fields are tracked, so
 * onFieldChange never reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.ImageBindingAdapters;
import adapters.ProgressBinder;
import adapters.VisibilityBinder;
import meltaren.reply.eu.enums.dse.ScoreTrend;
import text.TextBinder;

public class ScoreTrendBinding2 extends ScoreTrendBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With neither table, mapBindings fills slots 0 to 3 by itself.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ScoreTrendBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the card, 2 the icon, and 1 and 3 the score and title text views. The 0 passed up
     * is the number of observed local fields.
     */
    private ScoreTrendBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        this.icon.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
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

    /**
     * Sets only bit 0x10, which every mask in executeBindings includes, so a full refresh rewrites
     * all four outputs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    /**
     * Each setter follows the same steps with its own bit: title 0x8, scoreValue 0x2, trend 0x1,
     * highlighted 0x4.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setScoreValue(int ScoreValue) {
        this.scoreValue = ScoreValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTrend(@Nullable meltaren.reply.eu.enums.dse.ScoreTrend Trend) {
        this.trend = Trend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScoreTrend trend = this.trend;
        int scoreValue = this.scoreValue;
        Boolean highlighted = this.highlighted;
        String title = this.title;

        boolean androidxDatabindingViewDataBindingSafeUnboxHighlighted = false;
        boolean hasDataHighlightedAndTrend = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHighlighted1 = false;

        // Bits 0x20 and 0x40 are set only on the local copy, never on mDirtyFlags. They select
        // which branch of the highlighted test is evaluated.
        if ((dirtyFlags & 0x15L) != 0) {

                // read safeUnbox(highlighted)
                androidxDatabindingViewDataBindingSafeUnboxHighlighted = ViewDataBinding.safeUnbox(highlighted);

                if ((dirtyFlags & 0x15L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxHighlighted) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
        }
        // Example: setHighlighted(true) with a non-null trend sets 0x4. The 0x15 test passes,
        // safeUnbox gives true, 0x40 is added, and hasDataHighlightedAndTrend becomes true. If
        // trend is null, the inner test is skipped and the value stays false.
        if ((dirtyFlags & 0x40L) != 0) {

                if (trend != null) {
                    // read hasDataHighlightedAndTrend = (androidxDatabindingViewDataBindingSafeUnboxHighlighted) && (trend != null)
                    hasDataHighlightedAndTrend = (androidxDatabindingViewDataBindingSafeUnboxHighlighted) && (trend != null);
                }
        }
        // With highlighted null or false, this yields false without consulting the trend, so the
        // icon is hidden.
        if ((dirtyFlags & 0x15L) != 0) {

                    // read androidxDatabindingViewDataBindingSafeUnboxHighlighted ? hasDataHighlightedAndTrend : false
                    androidxDatabindingViewDataBindingSafeUnboxHighlighted1 = ((androidxDatabindingViewDataBindingSafeUnboxHighlighted) ? (hasDataHighlightedAndTrend) : (false));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            VisibilityBinder.setVisible(this.icon, (androidxDatabindingViewDataBindingSafeUnboxHighlighted1));
        }
        // The trend icon is reloaded when the trend changes or on a full refresh, even while
        // hidden. A change to highlighted alone only affects visibility.
        if ((dirtyFlags & 0x11L) != 0) {

            ImageBindingAdapters.setTrendIcon(this.icon, (trend));
        }
        // scoreValue is an int, so a tile whose score was never set binds 0.
        if ((dirtyFlags & 0x12L) != 0) {

            ProgressBinder.bindProgress(this.mboundView1, scoreValue);
        }
        // title may be null and is passed to TextBinder as is.
        if ((dirtyFlags & 0x18L) != 0) {

            TextBinder.setText(this.mboundView3, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): trend
        flag 1 (0x2L): scoreValue
        flag 2 (0x4L): highlighted
        flag 3 (0x8L): title
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? false
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(highlighted) ? true
    flag mapping end*/
}
