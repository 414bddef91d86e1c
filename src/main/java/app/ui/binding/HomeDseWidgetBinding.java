/*
 * Binds a home widget model to a layout that embeds five child bindings: infoRow, detailRow,
 * pairDc, buttonRow and titleRow. Work is tracked as bits in mDirtyFlags, guarded by the object's
 * lock. setViewModel and invalidateAll set bits, and onFieldChange sets one bit per child when
 * that child reports a change. executeBindings snapshots and clears the bits, pushes model values
 * and labels into the children, then runs each child's own bindings. The flag mapping comment at
 * the end names each bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.VisibilityAdapter;
import app.dse.recap3.DseHomeWidgetModel;

public class HomeDseWidgetBinding extends ProfileBaseBinding  {

    /**
     * Filled in the static block and read only by mapBindings in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no expression to fixed slots 8 to 11, so mapBindings puts them
     * where the private constructor's casts expect them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 holds two includes of the same partial layout, which land in slots 3
        // and 4.
        sIncludes.setIncludes(1, new String[] {"partial_home_dse_widget_index", "partial_home_dse_widget_index"}, new int[] {3, 4}, new int[] {com.dorvera.easyway.R.layout.partial_home_dse_widget_index,
            com.dorvera.easyway.R.layout.partial_home_dse_widget_index});
        // The view in slot 2 holds three different partial layouts, placed in slots 5, 6 and 7.
        // Together with slots 0 to 2 and 8 to 11, this gives the 12 slots passed to mapBindings.
        sIncludes.setIncludes(2, new String[] {"partial_home_de_widget_missing_dc", "partial_widget_dse_fidelity_sign_up", "partial_widget_dse_fidelity_score"}, new int[] {5, 6, 7}, new int[] {com.dorvera.easyway.R.layout.partial_home_de_widget_missing_dc,
            com.dorvera.easyway.R.layout.partial_widget_dse_fidelity_sign_up, com.dorvera.easyway.R.layout.partial_widget_dse_fidelity_score});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvera.easyway.R.id.welcomeTitle, 8);
        sViewsWithIds.put(com.dorvera.easyway.R.id.widgetDef, 9);
        sViewsWithIds.put(com.dorvera.easyway.R.id.dseLogo, 10);
        sViewsWithIds.put(com.dorvera.easyway.R.id.dseTitle, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat firstLayout;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat secondLayout;

    /**
     * mapBindings walks root and returns a 12-slot array built from sIncludes and sViewsWithIds,
     * which the private constructor unpacks by index.
     */
    public HomeDseWidgetBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must match the slot assignment in the static block, or a cast fails or the wrong
     * view is bound. The 5 is the number of local field slots, one per child binding dispatched in
     * onFieldChange. Slots 0 and 2 are the two LinearLayoutCompat views kept here.
     */
    private HomeDseWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (ScoreCardBinding) bindings[3]
            , (PairDcBaseBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ToggleButtonBindingBase) bindings[6]
            , (ScoreCardBinding) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (FidelityScoreBinding2) bindings[7]
            );
        // setContainedBinding attaches each child to this binding as its container.
        // executeBindings later runs each child through executeBindingsOn.
        this.setContainedBinding(infoRow);
        this.firstLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.secondLayout.setTag(null);
        this.setContainedBinding(pairDc);
        this.rootLayout.setTag(null);
        this.setContainedBinding(buttonRow);
        this.setContainedBinding(detailRow);
        this.setContainedBinding(titleRow);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit and
        // invalidates every child. The first executeBindings therefore sets the labels and all
        // model-derived values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoRow.hasPendingBindings()) {
            return true;
        }
        if (detailRow.hasPendingBindings()) {
            return true;
        }
        if (pairDc.hasPendingBindings()) {
            return true;
        }
        if (buttonRow.hasPendingBindings()) {
            return true;
        }
        if (titleRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        infoRow.invalidateAll();
        detailRow.invalidateAll();
        pairDc.invalidateAll();
        buttonRow.invalidateAll();
        titleRow.invalidateAll();
        requestRebind();
    }

    /**
     * This handler and the four below react only to fieldId 0 from their child and set one bit;
     * any other field id returns false, so no rebind follows. None of these bits appears in a mask
     * tested by executeBindings. Their effect is to make hasPendingBindings report true and to
     * trigger a pass.
     */
    private boolean onWidgetIndexChanged(ScoreCardBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onScoreChanged(PairDcBaseBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSignUpChanged(ToggleButtonBindingBase ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDseIndexChanged(ScoreCardBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusChanged(FidelityScoreBinding2 ViewModel, int fieldId) {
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

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dispatches on the local slots 0 to 4; any other slot returns false. Example: a change from
     * slot 3 is cast to ScoreCardBinding and sets bit 0x8.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((FidelityScoreBinding2) object, fieldId);
            case 1 :
                return onWidgetIndexChanged((ScoreCardBinding) object, fieldId);
            case 2 :
                return onSignUpChanged((ToggleButtonBindingBase) object, fieldId);
            case 3 :
                return onDseIndexChanged((ScoreCardBinding) object, fieldId);
            case 4 :
                return onScoreChanged((PairDcBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.infoRow.setLifecycleOwner(lifecycleOwner);
        this.detailRow.setLifecycleOwner(lifecycleOwner);
        this.pairDc.setLifecycleOwner(lifecycleOwner);
        this.buttonRow.setLifecycleOwner(lifecycleOwner);
        this.titleRow.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the model, sets bit 0x20 so the next pass re-reads it, notifies property observers
     * and schedules a rebind. A null model is accepted and produces the defaults described in
     * executeBindings.
     */
    @Override
    public void setViewModel(@Nullable DseHomeWidgetModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DseHomeWidgetModel ViewModel = this.viewModel;
        int ViewModelThisWeekScore = 0;
        meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus ViewModelFidelitySubscriptionStatus = null;
        boolean ViewModelFidelitySubscriptionStatusNotSigned = false;
        int ViewModelThisMonthScore = 0;
        boolean ViewModelFidelitySubscriptionStatusSigned = false;
        boolean ViewModelIsDriverCardAssociated = false;
        boolean ViewModelIsDriverCardAssociatedNot = false;

        // Bit 0x20 (new model) or 0x40 (full refresh) triggers a fresh read. With a null model the
        // status stays null, so the Signed and NotSigned tests are both false. Both scores stay 0,
        // the card flag stays false and its negation is true.
        if ((dirtyFlags & 0x60L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.fidelitySubscriptionStatus
                    ViewModelFidelitySubscriptionStatus = ViewModel.getFidelitySubscriptionStatus();
                    // read ViewModel.isDriverCardAssociated
                    ViewModelIsDriverCardAssociated = ViewModel.getDriverCardAssociated();
                    // read ViewModel.thisMonthScore
                    ViewModelThisMonthScore = ViewModel.getThisMonthScore();
                    // read ViewModel.thisWeekScore
                    ViewModelThisWeekScore = ViewModel.getThisWeekScore();
                }


                // read ViewModel.fidelitySubscriptionStatus == FidelityProgramSubscriptionStatus.NotSigned
                ViewModelFidelitySubscriptionStatusNotSigned = (ViewModelFidelitySubscriptionStatus) == (meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus.NotSigned);
                // read ViewModel.fidelitySubscriptionStatus == FidelityProgramSubscriptionStatus.Signed
                ViewModelFidelitySubscriptionStatusSigned = (ViewModelFidelitySubscriptionStatus) == (meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus.Signed);
                // read !ViewModel.isDriverCardAssociated
                ViewModelIsDriverCardAssociatedNot = !ViewModelIsDriverCardAssociated;
        }
        // Labels come from string resources and are set only on a full refresh, because they do
        // not depend on the model.
        if ((dirtyFlags & 0x40L) != 0) {

                this.infoRow.setLabel(getRoot().getResources().getString(com.dorvera.easyway.R.string.dse_recap_current_month));
                this.detailRow.setLabel(getRoot().getResources().getString(com.dorvera.easyway.R.string.dse_recap_this_week));
        }
        // pairDc is enabled exactly when no driver card is associated, and rootLayout visibility
        // follows the card flag. buttonRow is selected for NotSigned and titleRow is enabled for
        // Signed. A status that is neither value leaves both false.
        if ((dirtyFlags & 0x60L) != 0) {

            this.infoRow.setTrend(ViewModelThisMonthScore);
            this.pairDc.setEnabled(ViewModelIsDriverCardAssociatedNot);
            VisibilityAdapter.setVisibility(this.rootLayout, (ViewModelIsDriverCardAssociated));
            this.buttonRow.setSelected(ViewModelFidelitySubscriptionStatusNotSigned);
            this.detailRow.setTrend(ViewModelThisWeekScore);
            this.titleRow.setEnabledState(ViewModelFidelitySubscriptionStatusSigned);
            // titleRow receives the whole model, which may be null.
            this.titleRow.setScoreState(ViewModel);
        }
        // Runs each child's pending bindings after the setters above, so values pushed in this
        // pass are applied in the same pass.
        executeBindingsOn(infoRow);
        executeBindingsOn(detailRow);
        executeBindingsOn(pairDc);
        executeBindingsOn(buttonRow);
        executeBindingsOn(titleRow);
    }
    /* flag mapping
        flag 0 (0x1L): titleRow
        flag 1 (0x2L): infoRow
        flag 2 (0x4L): buttonRow
        flag 3 (0x8L): detailRow
        flag 4 (0x10L): pairDc
        flag 5 (0x20L): ViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
