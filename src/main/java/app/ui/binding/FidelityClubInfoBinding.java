/*
 * Data binding for a FrameLayout-rooted layout that reads a StateFlow of UI state from a
 * FidelityController view model and shows or hides the inherited valueFive view according to the
 * state's unsubscribe flag. Dirty bits track three causes: 0x1 is a new value from the observed
 * flow, 0x2 is a new view model from setViewModel, and 0x4 is the first pass, which also installs
 * the two click listeners. Clicks route through onClick, which calls onDismiss for source 1 and
 * onUnsubscribeClick for source 2 on the current view model, if one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.databinding.o_2;

import callback.ClickHandler;
import controllers.FidelityController;
import kotlinx.coroutines.flow.StateFlow;
import meltaren.reply.eu.view_models.fidelity.FidelityClubInfoVM;
import adapters.VisibilityAdapter;

public class FidelityClubInfoBinding extends SummaryBinding implements ClickHandler.ClickCallback {
    @Nullable
        private static final ViewDataBinding.i_2 sIncludes = null;
    /**
     * Maps five layout ids to array slots 3 to 7. The private constructor reads those slots and
     * passes them to the superclass, wrapping slot 3 in a LoadingBinding.
     */
    @Nullable
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();static {
    sViewsWithIds.put(com.dorvera.easyway.R.id.loading, 3);
    sViewsWithIds.put(com.dorvera.easyway.R.id.title, 4);
    sViewsWithIds.put(com.dorvera.easyway.R.id.tvTutorial, 5);
    sViewsWithIds.put(com.dorvera.easyway.R.id.tvTerms, 6);
    sViewsWithIds.put(com.dorvera.easyway.R.id.tvFaq, 7);
        }
    
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final ImageView logoImage;
    // reusable callbacks
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
        // dirty flag
        private  long dirtyFlags = -1L;public FidelityClubInfoBinding(f_2 bindingComponent,
            View root) {
        // The 8 matches slots 0 through 7. Slots 0 to 2 are cast directly, and slots 3 to 7 are
        // filled through the id map above.
        this(bindingComponent, root, ViewDataBinding.H(bindingComponent, root, 8,
                 sIncludes, sViewsWithIds));
    }
    private FidelityClubInfoBinding(f_2 bindingComponent,
            View root, Object[] bindings) {
        // Slot 3 may be null, in which case no LoadingBinding is created and null is passed on.
        super(bindingComponent, root, 1
                , (LoadingBinding) (bindings[3] != null ? LoadingBinding.bind((View) bindings[3]) : null)
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                );
        this.contentFrame = ((android.widget.FrameLayout) bindings[0]);
        this.contentFrame.setTag(null);
        this.logoImage = ((android.widget.ImageView) bindings[1]);
        this.logoImage.setTag(null);
        this.valueFive.setTag(null);
        R(root);
        // listeners
        primaryClickListener = new ClickHandler(this, 1);
        secondaryClickListener = new ClickHandler(this, 2);
        E();
    }

    @Override
    protected void o( ) {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FidelityController viewModel = this.mViewModel;
        boolean actionVisible = false;

        // 0x7 means any of the three bits, so the flow is re-read when the view model changes,
        // when the flow emits, or on the first pass. With a null view model, stateFlow stays null
        // and actionVisible stays false, so valueFive is hidden.
        if ((dirtyFlags & 0x7L) != 0) {
            FidelityClubInfoVM.UiState state = null;
            StateFlow<FidelityClubInfoVM.UiState> stateFlow = null;
            if (viewModel != null) {
                stateFlow = viewModel.getUiState();
            }
            // Passes the current flow, which may be null, under local field id 0, the same id that
            // I() dispatches to onStateChanged.
            o_2.a(this, 0, stateFlow);
            if (stateFlow != null) {
                state = stateFlow.getValue();
            }
            if (state != null) {
                actionVisible = state.getShowUnsubscribeBtn();
            }
        }
        // Listeners are attached only on the first pass, bit 0x4. They read mViewModel when
        // clicked, so a later view model change needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {
            this.logoImage.setOnClickListener(primaryClickListener);
            this.valueFive.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            VisibilityAdapter.setVisible(this.valueFive, actionVisible);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                FidelityController viewModel = this.mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDismiss();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                FidelityController viewModel = this.mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onUnsubscribeClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean C() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void E() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x4. Through the 0x7 mask, the first pass both
            // wires the listeners and evaluates visibility.
            dirtyFlags = 0x4L;
        }
        M();
    }

    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onStateChanged((StateFlow<FidelityClubInfoVM.UiState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 raises the state bit 0x1 and reports a change. Other ids return false and
     * leave the flags alone.
     */
    private boolean onStateChanged(StateFlow<FidelityClubInfoVM.UiState> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FidelityController ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x2 is set, but o() tests the combined 0x7 mask, so the flow is fetched
            // again from the new view model on the next pass.
            dirtyFlags |= 0x2L;
        }
        f(29);
        super.M();
    }

}
