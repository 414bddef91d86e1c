/*
 * Shows or hides a row of views from a DseHomeWidgetModel and a nullable enabled flag; it sets
 * visibility only, never text. Each setter stores its value, sets a dirty bit under the object
 * lock and requests a rebind. executeBindings later snapshots and clears the bits, then updates
 * only the views whose inputs changed. Bit 0x1 marks a new score state, 0x2 a new enabled flag and
 * 0x4 a full invalidation, while 0x8 and 0x10 are added locally during a pass. The constructor
 * maps eight view slots, clears their tags and invalidates everything, so the first pass touches
 * every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvera.easyway.R;

import adapters.VisibilityAdapter;
import adapters.VisibilityBinder;
import app.dse.recap3.DseHomeWidgetModel;
import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.widgets.FidelityScoreWidget;

public class FidelityScoreBinding3 extends FidelityScoreBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id rather than by binding tag, each with its slot in the
     * eight-entry bindings array: slots 5, 6 and 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.tvLevelLabel, 6);
        sViewsWithIds.put(R.id.tvActualLevel, 7);
    }
    @NonNull
    private final LinearLayoutCompat rootLayout;

    public FidelityScoreBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-entry array. Slots 5 to 7 come from sViewsWithIds, and the
        // remaining slots come from the layout's own binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FidelityScoreBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so there is nothing for onFieldChange to observe. The slot order
        // here must match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (FidelityScoreWidget) bindings[1]
            , (FrameLayout) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.scoreWidget.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.tertiaryLabel.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because 0x4 falls inside both the 0x5 and 0x6 masks,
                // the next pass rebinds every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any dirty bit is set, reading it under the same lock the
        // setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setScoreState(@Nullable DseHomeWidgetModel ScoreState) {
        // Stored before the bit is set, so a pass that sees 0x1 reads the new model.
        this.mScoreState = ScoreState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners; the views themselves change only when executeBindings runs.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setEnabledState(@Nullable Boolean EnabledState) {
        this.mEnabledState = EnabledState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. A setter that runs during this pass sets fresh bits
        // and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DseHomeWidgetModel scoreState = mScoreState;
        Boolean enabledState = mEnabledState;
        // Mask 0x5 is nonzero for a new score state or a full invalidation.
        long scoreStateDirty = dirtyFlags & 0x5L;
        boolean titleVisible = false;
        boolean scoreStateIsDriverCardAssociated;
        boolean fidelityScoresIsTopLevel;
        boolean fidelityScoresIsNotTopLevel;

        if (scoreStateDirty != 0) {
            FidelityProgramProgress fidelityScores;
            // A null model counts as having no driver card and no fidelity progress.
            if (scoreState != null) {
                scoreStateIsDriverCardAssociated = scoreState.getDriverCardAssociated();
                fidelityScores = scoreState.getFidelityScores();
            }
            else {
                fidelityScores = null;
                scoreStateIsDriverCardAssociated = false;
            }
            if (scoreStateDirty != 0) {
                // The connection state is only read when a driver card is associated.
                if (scoreStateIsDriverCardAssociated) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (fidelityScores != null) {
                fidelityScoresIsTopLevel = fidelityScores.isTopLevel();
            }
            else {
                fidelityScoresIsTopLevel = false;
            }
            // With no progress data, isTopLevel counts as false. For example, a null scoreState
            // hides the icon and shows the score widget and the tertiary label.
            fidelityScoresIsNotTopLevel = !fidelityScoresIsTopLevel;
        }
        else {
            scoreStateIsDriverCardAssociated = false;
            fidelityScoresIsTopLevel = false;
            fidelityScoresIsNotTopLevel = false;
        }
        long enabledStateDirty = 0x6L & dirtyFlags;
        // safeUnbox turns a null Boolean into false, so a null enabled state hides the whole row
        // once bit 0x2 or 0x4 is set.
        boolean enabled = enabledStateDirty != 0 ? ViewDataBinding.safeUnbox(enabledState) : false;
        boolean scoreStateIsLocallyConnected = (0x10L & dirtyFlags) != 0 && scoreState != null ? scoreState.isLocallyConnected() : false;
        long bindScoreState = dirtyFlags & 0x5L;
        // The title shows only when a driver card is associated and the model reports a local
        // connection. Associated but not connected hides it, and so does not associated.
        if (bindScoreState != 0 && scoreStateIsDriverCardAssociated) {
            titleVisible = scoreStateIsLocallyConnected;
        }
        // When the score state is not dirty, the flags above stay false and these four views are
        // left untouched.
        if (bindScoreState != 0) {
            VisibilityAdapter.setVisible(this.titleView, titleVisible);
            VisibilityAdapter.setVisible(this.scoreWidget, fidelityScoresIsNotTopLevel);
            // The icon goes through a different helper from the other views and shows in the
            // opposite case: only at top level.
            VisibilityBinder.bindVisibility(this.iconView, fidelityScoresIsTopLevel);
            VisibilityAdapter.setVisible(this.tertiaryLabel, fidelityScoresIsNotTopLevel);
        }
        if (enabledStateDirty != 0) {
            VisibilityAdapter.setVisible(this.rootLayout, enabled);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
