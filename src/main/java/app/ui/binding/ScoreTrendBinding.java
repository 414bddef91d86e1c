/*
 * Binds trend, value text and score to a row holding an icon and two labels. Setters store the
 * value in the inherited field, set a dirty bit and request a rebind. executeBindings copies the
 * fields, clears the bits and updates only views whose inputs changed. Trend drives the icon's
 * image and visibility, score goes through ProgressBinder into valueLabel, and valueText is
 * written to titleLabel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageBindingAdapters;
import adapters.ProgressBinder;
import adapters.VisibilityBinder;
import text.TextBinder;
import meltaren.reply.eu.enums.dse.ScoreTrend;

public class ScoreTrendBinding extends TrendScoreBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat summaryLayout;

    // bit set of pending bindings to be processed
    private long mDirtyFlags = -1;

    public ScoreTrendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
            sViewsWithIds));
    }

    private ScoreTrendBinding(
        @Nullable DataBindingComponent bindingComponent,
        View root,
        @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
            (AppCompatImageView) bindings[2],
            (AppCompatTextView) bindings[3],
            (AppCompatTextView) bindings[1]
        );
        this.trendIcon.setTag(null);
        this.valueLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.summaryLayout = (LinearLayoutCompat) bindings[0];
        this.summaryLayout.setTag(null);
        setRootTag(root);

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
            // Bit 0x8 alone forces a full pass, since each mask below (0x9, 0xa, 0xc) includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    public void setValueText(@Nullable String ValueText) {
        this.valueText = ValueText;
        synchronized(this) {
            // Bit 0x2 reaches only the titleLabel update, whose mask is 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setScore(int Score) {
        this.score = Score;
        synchronized(this) {
            // Bit 0x4 reaches only the valueLabel update, through mask 0xc.
            mDirtyFlags |= 0x4L;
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
        // Fields are copied to locals after the flags are cleared, so the views receive the values
        // current at this moment.
        ScoreTrend trend = this.trend;
        java.lang.String valueText = this.valueText;
        int score = this.score;
        boolean trendJavaLangObjectNull1 = false;


        // Mask 0x9 is trend or the full-pass bit; the flag ends up true only when trend is
        // non-null, so a null trend passes false to setVisible.
        if ((dirtyFlags & 0x9L) != 0) {

            if (trend != null) {
                // read !(trend == null)
                trendJavaLangObjectNull1 = !(trend == null);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            VisibilityBinder.setVisible(this.trendIcon, trendJavaLangObjectNull1);
            // The trend itself, possibly null, is handed to the image adapter after the visibility
            // call.
            ImageBindingAdapters.setTrendImage(this.trendIcon, trend);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // score is a primitive int, so a full pass before any setScore call sends 0.
            ProgressBinder.setProgress(this.valueLabel, score);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextBinder.setText(this.titleLabel, valueText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): trend
        flag 1 (0x2L): valueText
        flag 2 (0x4L): score
        flag 3 (0x8L): null
    flag mapping end*/
}
