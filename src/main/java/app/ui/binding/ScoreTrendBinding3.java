/*
 * Data-binding implementation for a score card layout that pushes a trend icon, a progress value
 * and a label into three views. Setters store the value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and refreshes only the
 * views whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageBindingAdapters;
import adapters.ProgressBinder;
import adapters.VisibilityBinder;

import meltaren.reply.eu.enums.dse.ScoreTrend;

import text.TextBinder;

public class ScoreTrendBinding3 extends ScoreCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Dirty bits: 2 for the label, 4 for the trend value, 8 for full invalidation; the starting
     * value of -1 marks everything dirty until invalidateAll sets 8.
     */
    private long pendingFlags = -1L;

    public ScoreTrendBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private ScoreTrendBinding3(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // mapBindings fills four slots: slot 2 becomes the trend icon, slot 3 the title text and
        // slot 1 the value text, while slot 0 is the root.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.trendIcon.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L)  {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 8 on its own is enough to redraw all three views, because every mask in
                // executeBindings includes it.
                pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            pendingFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setTrend(int trend) {
        this.scoreValue = trend;
        synchronized (this) {
            pendingFlags |= 4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so a setter that runs during binding sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        ScoreTrend vScoreTrend = this.scoreTrend;
        String vLabel = this.label;
        int vTrend = this.scoreValue;

        boolean scoreTrendIconView = (dirtyFlags & 9L) != 0 && vScoreTrend != null;

        if ((dirtyFlags & 9L) != 0) {
            ImageBindingAdapters.setScoreTrend(this.trendIcon, vScoreTrend);
            VisibilityBinder.setVisible(this.trendIcon, scoreTrendIconView);
        }
        if ((dirtyFlags & 12L) != 0) {
            ProgressBinder.setProgress(this.titleText, vTrend);
        }
        // Example: after only setLabel, dirtyFlags is 2; 2 & 10 is non-zero so the text is set,
        // while 2 & 9 and 2 & 12 are zero and skip the icon and progress.
        if ((dirtyFlags & 10L) != 0) {
            TextBinder.setText(this.valueText, vLabel);
        }
    }
}
